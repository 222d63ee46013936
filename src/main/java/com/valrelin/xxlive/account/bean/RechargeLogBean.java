/*
 * Wraps a list of RechargeLogListBean under the key "content". When the list is absent, its getter
 * returns a new empty list that is not stored.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class RechargeLogBean {

    private ArrayList<RechargeLogListBean> content;

    public ArrayList<RechargeLogListBean> getContent() {
        return content == null ? (new ArrayList<RechargeLogListBean>()) : content;
    }

    public void setContent(ArrayList<RechargeLogListBean> content) {
        this.content = content;
    }
}
