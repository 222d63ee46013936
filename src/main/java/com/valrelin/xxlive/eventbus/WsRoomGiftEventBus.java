/*
 * Event payload wrapping one room gift bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomSendGiftBean;

public class WsRoomGiftEventBus {
    private RoomSendGiftBean bean ;

    public WsRoomGiftEventBus(RoomSendGiftBean bean) {
        this.bean = bean;
    }

    public RoomSendGiftBean getBean() {
        // Null yields a new default bean each time; it is not saved back.
        if (bean == null) return new RoomSendGiftBean();
        return bean;
    }
}
