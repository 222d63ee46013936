/*
 * Event payload carrying one room gift news bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomSendGiftNewsBean;

public class WsRoomGiftNewsEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomSendGiftNewsBean bean;

    public WsRoomGiftNewsEventBus(RoomSendGiftNewsBean bean) {
        this.bean = bean;
    }

    public RoomSendGiftNewsBean getBean() {
        // A null bean is swapped for a fresh default on each read, so receivers never get null.
        if (bean == null) {
            return new RoomSendGiftNewsBean();
        }
        return bean;
    }
}
