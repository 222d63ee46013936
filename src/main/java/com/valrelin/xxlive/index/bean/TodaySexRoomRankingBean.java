/*
 * Holds one page of a ranking result: nine counters kept as text plus a list of
 * TodaySexRoomRankingListBean rows. Two sets of paging fields exist side by side: page, size and
 * page_cnt, and page_index, page_size and page_count. Nothing links the two sets, so a caller must
 * read whichever set was filled. String getters read null as "", and getList returns a new, unkept
 * empty list when none was set.
 */
package com.valrelin.xxlive.index.bean;

import java.util.ArrayList;

public class TodaySexRoomRankingBean {
    /**
     * sum_coin and the counters are not parsed, so a missing value reads as "" rather than "0",
     * unlike the row bean's getCoin.
     */
    private String total_cnt,page,size,page_cnt,sum_coin,row_count,
            page_index,page_size,page_count;
    private ArrayList<TodaySexRoomRankingListBean> list;

    public ArrayList<TodaySexRoomRankingListBean> getList() {
        // Appending to the returned list only persists when a list was set; the fallback is
        // discarded after the call.
        return list==null?new ArrayList<>():list;
    }

    public void setList(ArrayList<TodaySexRoomRankingListBean> list) {
        this.list = list;
    }

    public String getTotal_cnt() {
        return total_cnt==null||total_cnt.length()==0?"":total_cnt;
    }

    public void setTotal_cnt(String total_cnt) {
        this.total_cnt = total_cnt;
    }

    public String getPage() {
        return page==null||page.length()==0?"":page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size==null||size.length()==0?"":size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPage_cnt() {
        return page_cnt==null||page_cnt.length()==0?"":page_cnt;
    }

    public void setPage_cnt(String page_cnt) {
        this.page_cnt = page_cnt;
    }

    public String getSum_coin() {
        return sum_coin==null||sum_coin.length()==0?"":sum_coin;
    }

    public void setSum_coin(String sum_coin) {
        this.sum_coin = sum_coin;
    }

    public String getRow_count() {
        return row_count==null||row_count.length()==0?"":row_count;
    }

    public void setRow_count(String row_count) {
        this.row_count = row_count;
    }

    public String getPage_index() {
        return page_index==null||page_index.length()==0?"":page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return page_size==null||page_size.length()==0?"":page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getPage_count() {
        return page_count==null||page_count.length()==0?"":page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }
}
