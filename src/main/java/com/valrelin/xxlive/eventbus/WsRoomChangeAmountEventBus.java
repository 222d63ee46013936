/*
 * Event payload carrying one room amount change bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomChangeAmountBean;

public class WsRoomChangeAmountEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomChangeAmountBean bean;

    public WsRoomChangeAmountEventBus(RoomChangeAmountBean bean) {
        this.bean = bean;
    }

    public RoomChangeAmountBean getBean() {
        // A null bean is answered with a new default bean per call, never null.
        if (bean == null) {
            return new RoomChangeAmountBean();
        }
        return bean;
    }
}
