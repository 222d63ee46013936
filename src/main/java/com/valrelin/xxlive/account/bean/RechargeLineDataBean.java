/*
 * Wraps a list of RechargeLineInfoBean under the key "data". Its getter gives a fresh empty list,
 * never stored, when the list is absent.
 */
package com.valrelin.xxlive.account.bean;

import java.util.ArrayList;

public class RechargeLineDataBean {

    private ArrayList<RechargeLineInfoBean> data;

    public ArrayList<RechargeLineInfoBean> getData() {
        return data == null ? (new ArrayList<RechargeLineInfoBean>()) : data;
    }

    public void setData(ArrayList<RechargeLineInfoBean> data) {
        this.data = data;
    }
}
