/*
 * Holds a page of StartRankingListBean entries together with a coin sum and paging values. The sum
 * and paging values are kept as Strings, and each one reads back as "" when null.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class StartRoomRankingBean {
    private String sum_coin;
    private String page_index;
    private String page_size;
    private ArrayList<StartRankingListBean> list;

    /**
     * While list is null, each call returns a new empty ArrayList that is not stored, so additions
     * to it vanish. Use setList to attach a list.
     */
    public ArrayList<StartRankingListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(ArrayList<StartRankingListBean> list) {
        this.list = list;
    }
    public String getSum_coin() {
        return sum_coin == null || sum_coin.length() == 0 ? "" : sum_coin;
    }

    public void setSum_coin(String sum_coin) {
        this.sum_coin = sum_coin;
    }

    public String getPage_index() {
        return page_index == null || page_index.length() == 0 ? "" : page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return page_size == null || page_size.length() == 0 ? "" : page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }


}
