/*
 * Holds one page of share log entries with its page number, page size and total count. Its getters
 * never return null: Strings fall back to "" and the list to an empty ArrayList.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class ShareLogBean {

    private ArrayList<ShareLogListBean> data;
    private String page;//当前页码
    private String size;// 每页数量
    private String total;//总数

    /**
     * The empty list is created on each call and never assigned to data, so changes made to it are
     * not kept.
     */
    public ArrayList<ShareLogListBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ShareLogListBean> data) {
        this.data = data;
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

    public String getTotal() {
        return total == null || total.length() == 0 ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


}
