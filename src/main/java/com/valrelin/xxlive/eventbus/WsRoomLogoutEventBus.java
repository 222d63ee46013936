/*
 * Event payload wrapping a room logout bean that can be replaced later through setBean.
 */
package com.valrelin.xxlive.eventbus;

public class WsRoomLogoutEventBus {
    /**
     * 用来记录当前的数据
     */
    private RoomLogoutBean bean;

    public WsRoomLogoutEventBus(RoomLogoutBean bean) {
        this.bean = bean;
    }

    public RoomLogoutBean getBean() {
        // A null bean yields a fresh default per call; use setBean to store one.
        if (bean == null) {
            return new RoomLogoutBean();
        }
        return bean;
    }

    public void setBean(RoomLogoutBean bean) {
        this.bean = bean;
    }
}
