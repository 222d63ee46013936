/*
 * Wraps a RoomLineUserBean, and when the constructor got null, getBean creates a new empty bean on
 * each call instead.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.RoomLineUserBean;

/**
 * 线路成功更改成功
 */
public class RoomLineUserListEventBus {
  private RoomLineUserBean bean;

  public RoomLineUserListEventBus(RoomLineUserBean bean){
    this.bean = bean;
  }

  public RoomLineUserBean getBean() {
    return bean == null ? new RoomLineUserBean() : bean;
  }
}
