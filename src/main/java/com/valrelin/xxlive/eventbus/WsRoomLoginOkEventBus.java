/*
 * Event payload carrying the bean received on a successful room entry.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomLoginOkBean;

// 进入房间
public class WsRoomLoginOkEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomLoginOkBean bean;

    public WsRoomLoginOkEventBus(RoomLoginOkBean bean) {
        this.bean = bean;
    }

    public RoomLoginOkBean getBean() {
        // Returns a newly built default bean when null, so callers avoid null checks.
        if (bean == null) {
            return new RoomLoginOkBean();
        }
        return bean;
    }
}
