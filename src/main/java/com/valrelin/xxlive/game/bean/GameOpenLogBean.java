/*
 * Holds one page of open-log list entries, with the paging fields as strings. The getters give ""
 * for null or empty paging values and an empty list when data is null.
 */
package com.valrelin.xxlive.game.bean;

import java.util.ArrayList;

public class GameOpenLogBean {
    private ArrayList<GameOpenLogListBean> data;
    private String page;
    private String size;
    private String total;

    public ArrayList<GameOpenLogListBean> getData() {
        // A new empty list is built on every call while data is null and is not kept, so changes
        // to it vanish; use setData to store a list.
        if (data == null) {
            return new ArrayList<>();
        } else {
            return data;
        }
    }

    public void setData(ArrayList<GameOpenLogListBean> data) {
        this.data = data;
    }

    public String getPage() {
        if (page == null || page.length() == 0) {
            return "";
        } else {
            return page;
        }
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        if (size == null || size.length() == 0) {
            return "";
        } else {
            return size;
        }
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTotal() {
        if (total == null || total.length() == 0) {
            return "";
        } else {
            return total;
        }
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
