/*
 * Event payload wrapping one room pay change bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomChangePayBean;

public class WsRoomChangePayEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomChangePayBean bean;

    public WsRoomChangePayEventBus(RoomChangePayBean bean) {
        this.bean = bean;
    }

    public RoomChangePayBean getBean() {
        // Returns a fresh default bean when null, so subscribers can read fields directly.
        if (bean == null) {
            return new RoomChangePayBean();
        }
        return bean;
    }
}
