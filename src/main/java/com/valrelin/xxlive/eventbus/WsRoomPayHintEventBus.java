/*
 * Event payload carrying one room pay hint bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomPayHintBean;

public class WsRoomPayHintEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomPayHintBean bean;

    public WsRoomPayHintEventBus(RoomPayHintBean bean) {
        this.bean = bean;
    }

    public RoomPayHintBean getBean() {
        // Null input gives a new default bean on every call, so subscribers never see null.
        if (bean == null) {
            return new RoomPayHintBean();
        }
        return bean;
    }
}
