/*
 * Event payload carrying one game open log entry.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameOpenLogListBean;

public class WsGameOpenStatusEventBus {
    /**
     * 用来记录当前的数据
     */
    private GameOpenLogListBean bean;

    public WsGameOpenStatusEventBus(GameOpenLogListBean bean) {
        this.bean = bean;
    }

    public GameOpenLogListBean getBean() {
        // A null bean gives a new default bean on each call, so receivers never get null.
        if (bean == null) {
            return new GameOpenLogListBean();
        }
        return bean;
    }
}
