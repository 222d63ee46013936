/*
 * Holds one page of results, a list of LiveListBean entries with paging counts, plus banner and ad
 * lists alongside. Counts are kept as Strings and read back as "" when null, and each list getter
 * returns a new empty list instead of null.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class LiveDataBean {

    /**
     * row_count : 数据总行数
     * page_index : 当前页下标
     * page_size : 分页大小
     * page_count : 分页页数总数
     */

    private ArrayList<LiveListBean> list;
    /**
     * Paging values are text, so a caller that works out whether more pages remain must parse
     * page_index and page_count and handle the "" that comes back when a field is null.
     */
    private String row_count;
    private String page_index;
    private String page_size;
    private String page_count;
    private ArrayList<BannerListBean> banner;
    private ArrayList<ADListBean> adlist;

    public ArrayList<LiveListBean> getList() {
        return null == list ? new ArrayList<LiveListBean>() : list;
    }

    public void setList(ArrayList<LiveListBean> list) {
        this.list = list;
    }

    public String getRow_count() {
        return null == row_count || row_count.length() == 0 ? "" : row_count;
    }

    public void setRow_count(String row_count) {
        this.row_count = row_count;
    }

    public String getPage_index() {
        return null == page_index || page_index.length() == 0 ? "" : page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return null == page_size || page_size.length() == 0 ? "" : page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getPage_count() {
        return null == page_count || page_count.length() == 0 ? "" : page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public ArrayList<BannerListBean> getBanner() {
        return null == banner ? new ArrayList<BannerListBean>() : banner;
    }

    public void setBanner(ArrayList<BannerListBean> banner) {
        this.banner = banner;
    }

    public ArrayList<ADListBean> getAdlist() {
        // As with the other list getters here, the empty list made for a null field is not stored,
        // so adding to it does not change this bean.
        return null == adlist ? new ArrayList<ADListBean>() : adlist;
    }

    public void setAdlist(ArrayList<ADListBean> adlist) {
        this.adlist = adlist;
    }
}
