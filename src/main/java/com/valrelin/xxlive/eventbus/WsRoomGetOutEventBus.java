/*
 * Event payload carrying one room get-out bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomGetOutBean;

public class WsRoomGetOutEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomGetOutBean bean;

    public WsRoomGetOutEventBus(RoomGetOutBean bean) {
        this.bean = bean;
    }

    public RoomGetOutBean getBean() {
        // A null bean gives a new empty bean on every call rather than null.
        if (bean == null) {
            return new RoomGetOutBean();
        }
        return bean;
    }
}
