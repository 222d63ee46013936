/*
 * Holds one page of a live search result: four paging counters as text and a list of
 * SearchLiveListBean entries. String getters turn null into "", and getList returns a new empty
 * ArrayList, not stored back, when none was set.
 */
package com.valrelin.xxlive.index.bean;

import java.util.ArrayList;

public class SearchLiveBean {
    private String total_cnt,page,size,page_cnt;
    private ArrayList<SearchLiveListBean> list;

    public String getTotal_cnt() {
        return total_cnt==null||total_cnt.length()==0?"": total_cnt;
    }

    public void setTotal_cnt(String total_cnt) {
        this.total_cnt = total_cnt;
    }

    public String getPage() {
        return page==null||page.length()==0?"": page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size==null||size.length()==0?"": size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPage_cnt() {
        return page_cnt==null||page_cnt.length()==0?"": page_cnt;
    }

    public void setPage_cnt(String page_cnt) {
        this.page_cnt = page_cnt;
    }

    public ArrayList<SearchLiveListBean> getList() {
        // Callers can loop over the result without a null check, but adding to the fallback list
        // does not change this bean.
        return list==null?new ArrayList<>():list;
    }

    public void setList(ArrayList<SearchLiveListBean> list) {
        this.list = list;
    }
}
