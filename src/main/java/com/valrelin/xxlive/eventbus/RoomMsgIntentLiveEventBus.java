/*
 * Wraps a LiveListBean, and getBean creates a new LiveListBean on every call when the stored bean
 * is null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.account.bean.LiveListBean;

public class RoomMsgIntentLiveEventBus {
  private LiveListBean bean;
  public RoomMsgIntentLiveEventBus(LiveListBean bean){
    this.bean = bean;
  }

  public LiveListBean getBean() {
    return bean == null ? new LiveListBean() : bean;
  }
}
