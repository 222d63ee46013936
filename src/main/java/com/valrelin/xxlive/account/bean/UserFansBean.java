/*
 * Holds one page of UserFansListBean items with a total count, page, size and page count. The
 * count fields are Strings whose getters return "" for null, and the list getter returns an empty
 * ArrayList for null.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class UserFansBean {

    private ArrayList<UserFansListBean> list;
    /**
     * This is text, not a number. Parse it before comparing with page counts, and treat "" as
     * missing.
     */
    private String total_cnt;
    private String page;
    private String size;
    private String page_cnt;

    public ArrayList<UserFansListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(ArrayList<UserFansListBean> list) {
        this.list = list;
    }

    public String getTotal_cnt() {
        return total_cnt == null || total_cnt.length() == 0 ? "" : total_cnt;
    }

    public void setTotal_cnt(String total_cnt) {
        this.total_cnt = total_cnt;
    }

    public String getPage() {
        return page == null || page.length() == 0 ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size == null || size.length() == 0 ? "" : size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPage_cnt() {
        return page_cnt == null || page_cnt.length() == 0 ? "" : page_cnt;
    }

    public void setPage_cnt(String page_cnt) {
        this.page_cnt = page_cnt;
    }


}
