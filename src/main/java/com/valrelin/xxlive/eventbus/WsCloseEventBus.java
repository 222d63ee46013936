/*
 * Holds one Boolean open flag from the constructor, and getOpen reports null as false.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 长链接关闭
 */
public class WsCloseEventBus {
  private Boolean isOpen;

  public WsCloseEventBus(Boolean isOpen){
    this.isOpen = isOpen;
  }

  public Boolean getOpen() {
    return isOpen == null ? false : isOpen;
  }
}
