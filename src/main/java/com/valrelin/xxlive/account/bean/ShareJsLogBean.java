/*
 * Holds one page of share log records with its paging counters, all read and written through
 * getters and setters. Every String getter turns null into "", the two Boolean getters turn null
 * into false, and the list getter turns null into an empty list, so callers never receive null.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class ShareJsLogBean {

    private String totalPages;
    private String totalElements;
    private Boolean last;
    private String numberOfElements;
    private Boolean first;
    private String size;
    private String number;
    /**
     * Records on this page. While this is null, getContent builds a new empty ArrayList on each
     * call and does not store it, so items added to that returned list are lost until setContent
     * is called.
     */
    private ArrayList<ShareJsLogListBean> content;

    public String getTotalPages() {
        return totalPages ==null || totalPages.length()==0 ?"":totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getTotalElements() {
        return totalElements == null || totalElements.length()==0 ? "":totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getNumberOfElements() {
        return numberOfElements == null || numberOfElements.length()==0 ?"" :numberOfElements;
    }

    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public String getSize() {
        return size == null || size.length()==0 ?"":size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getNumber() {
        return number == null || number.length()==0 ?"":number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Boolean getLast() {
        return last==null ? false:last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Boolean getFirst() {
        return first==null ? false:first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }

    public ArrayList<ShareJsLogListBean> getContent() {
        return content ==null ? new ArrayList<>():content;
    }

    public void setContent(ArrayList<ShareJsLogListBean> content) {
        this.content = content;
    }
}
