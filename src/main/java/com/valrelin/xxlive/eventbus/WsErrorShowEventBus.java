/*
 * Wraps a WebSocketErrorHintBean, and when the constructor got null, getBean builds a new one on
 * every call instead of returning null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.WebSocketErrorHintBean;

public class WsErrorShowEventBus {
  private WebSocketErrorHintBean bean;
  public WsErrorShowEventBus(WebSocketErrorHintBean bean){
    this.bean = bean;
  }

  public WebSocketErrorHintBean getBean() {
    return bean == null ? new WebSocketErrorHintBean() : bean;
  }
}
