/*
 * Holds one page of a ranking: the row count, page index and page size as text, plus the list of
 * RoomTodayRankingListBean entries for that page.
 */
package com.valrelin.xxlive.index.bean;

import java.util.ArrayList;

public class RoomTodayRankingBean {
/**
 *         "row_count" : "",
 *         "page_index" : "",
 *         "page_size" : "",
 *         "list" : [
 */

    //      "row_count" : "",
    private String row_count;
    //      "page_index" : "",
    private String page_index;
    //      "page_size" : "",
    private String page_size;
    //      "list" : [ <roomTodayRankingListBean>., ... ]
    private ArrayList<RoomTodayRankingListBean> list;

    /**
     * The paging values stay Strings and a missing one reads back as "", so convert them and check
     * for "" before using them as numbers.
     */
    public String getRow_count() {
        if(row_count ==null || row_count.length() == 0){
            return "";
        }
        return row_count;
    }

    public void setRow_count(String row_count) {
        this.row_count = row_count;
    }

    public String getPage_index() {
        if(page_index ==null || page_index.length() ==0){
            return "";
        }
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        if(page_size ==null || page_size.length() == 0){
            return "";
        }
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    /**
     * When no list has been set, each call returns a new empty ArrayList that is not stored in the
     * field, so items added to it are not kept; call setList to attach a list.
     */
    public ArrayList<RoomTodayRankingListBean> getList() {
        if(list == null ){
            return new ArrayList<RoomTodayRankingListBean>();
        }
        return list;
    }

    public void setList(ArrayList<RoomTodayRankingListBean> list) {
        this.list = list;
    }
}
