/*
 * Wraps a WebSocketSystemErrorHintBean. When the stored bean is null, getBean returns a new
 * instance on each call, so readers never see null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.WebSocketSystemErrorHintBean;

public class WsErrorSystemShowEventBus {
  private WebSocketSystemErrorHintBean bean;
  public WsErrorSystemShowEventBus(WebSocketSystemErrorHintBean bean){
    this.bean = bean;
  }

  public WebSocketSystemErrorHintBean getBean() {
    return bean == null ? new WebSocketSystemErrorHintBean() : bean;
  }
}
