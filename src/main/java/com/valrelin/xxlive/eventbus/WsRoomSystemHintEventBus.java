/*
 * Event payload carrying one room system hint bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomSystemHintBean;

public class WsRoomSystemHintEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomSystemHintBean bean;

    public WsRoomSystemHintEventBus(RoomSystemHintBean bean) {
        this.bean = bean;
    }

    public RoomSystemHintBean getBean() {
        // A null bean is replaced per call by a new default, so receivers can read it without a
        // null check.
        if (bean == null) {
            return new RoomSystemHintBean();
        }
        return bean;
    }
}
