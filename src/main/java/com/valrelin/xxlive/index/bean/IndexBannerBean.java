/*
 * Holds one page of banner entries and its paging values: counts and page numbers as strings,
 * first and last flags as Boolean, and the entry list. No getter returns null: strings fall back
 * to "", flags to false, and the list to a new empty ArrayList.
 */
package com.valrelin.xxlive.index.bean;

import java.util.ArrayList;

public class IndexBannerBean {
    /**
     * The paging counts are kept as text, so a caller that parses them with Integer.parseInt must
     * handle the "" returned when a value is unset, which throws NumberFormatException.
     */
    private String totalPages;
    private String totalElements;
    private String numberOfElements;
    private String size;
    private String number;
    private Boolean last;
    private Boolean first;

    /**
     * When content is null, a fresh empty list is returned but not stored, so items added to it
     * are lost; call setContent first to get a list whose changes persist.
     */
    public ArrayList<IndexBannerListBean> getContent() {
        if(content==null){
            return new ArrayList<>();
        }
        return content;
    }

    public void setContent(ArrayList<IndexBannerListBean> content) {
        this.content = content;
    }

    private ArrayList<IndexBannerListBean> content;

    public String getTotalPages() {
        if(totalPages!=null&&totalPages.length()!=0){
            return totalPages;
        }
        return "";
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getTotalElements() {
        if(totalElements!=null&&totalElements.length()!=0){
            return totalElements;
        }
        return "";
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getNumberOfElements() {
        if(numberOfElements!=null&&numberOfElements.length()!=0){
            return numberOfElements;
        }
        return "";
    }

    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public String getSize() {
        if(size!=null&&size.length()!=0){
            return size;
        }
        return "";
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getNumber() {
        if(number!=null&&number.length()!=0){
            return number;
        }
        return "";
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Unboxes safely: a null flag reads as false, so an unset last and an explicit false look the
     * same.
     */
    public Boolean getLast() {
        if(last==null){
            return false;
        }
        return last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Boolean getFirst() {
        if(first==null){
            return false;
        }
        return first;
    }

    public void setFirst(Boolean first) {
        this.first = first;
    }
}
