/*
 * Wraps a RoomUserMsgBean, and for a null bean getBean hands back a new instance on every call, so
 * edits to it are lost.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomUserMsgBean;

/**
 * 说话
 */
public class RoomUserMsgEventBus {
  private RoomUserMsgBean bean;
  public RoomUserMsgEventBus(RoomUserMsgBean bean){
    this.bean = bean;
  }

  public RoomUserMsgBean getBean() {
    return bean == null ? new RoomUserMsgBean() : bean;
  }
}
