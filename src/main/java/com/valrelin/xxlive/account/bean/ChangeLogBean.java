package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

/**
 * Wraps a list of ChangeLogListBean entries; getContent returns a new empty list, which is not
 * stored, whenever the field is null.
 */
public class ChangeLogBean {

    private ArrayList<ChangeLogListBean> content;

    public ArrayList<ChangeLogListBean> getContent() {
        return null == content ? new ArrayList<ChangeLogListBean>() : content;
    }

    public void setContent(ArrayList<ChangeLogListBean> content) {
        this.content = content;
    }
}
