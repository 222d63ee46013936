/*
 * Bundles a Boolean show flag, a RoomInfoBean and a primitive boolean, all fixed in the
 * constructor. getShow maps a null flag to false, and getBean returns a new RoomInfoBean on each
 * call when none was given. isTripartite needs no default because a primitive cannot be null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomInfoBean;

/**
 * 房间内即将更改数据
 */
public class LiveRoomViewChangeDataEventBus {
    private Boolean isShow;
    private RoomInfoBean bean;
    private boolean isTripartite;

    public LiveRoomViewChangeDataEventBus(Boolean isShow, RoomInfoBean bean, boolean isTripartite){
        this.isShow = isShow;
        this.bean = bean;
        this.isTripartite = isTripartite;
    }

    public Boolean getShow() {
        return isShow == null ? false : isShow;
    }

    public RoomInfoBean getBean() {
        return bean == null ? new RoomInfoBean() : bean;
    }

    public boolean isTripartite() {
        return isTripartite;
    }
}
