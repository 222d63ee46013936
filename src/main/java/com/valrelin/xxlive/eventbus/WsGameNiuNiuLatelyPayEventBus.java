/*
 * Event payload holding a replaceable list of pay log entries.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameNiuNiuPayLogListBean;

import java.util.ArrayList;

public class WsGameNiuNiuLatelyPayEventBus {
    /**
     * 用来记录当前的数据
     */
    private ArrayList<GameNiuNiuPayLogListBean> list;

    public WsGameNiuNiuLatelyPayEventBus(ArrayList<GameNiuNiuPayLogListBean> list) {
        this.list = list;
    }

    public ArrayList<GameNiuNiuPayLogListBean> getList() {
        // A null list yields a fresh empty list on each call, so additions made to it are not
        // stored.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<GameNiuNiuPayLogListBean> list) {
        this.list = list;
    }
}
