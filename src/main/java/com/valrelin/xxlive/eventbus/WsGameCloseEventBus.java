/*
 * Holds one Boolean open flag from the constructor, and getOpen reports null as false.
 */
package com.valrelin.xxlive.eventbus;

public class WsGameCloseEventBus {
  private Boolean isOpen;

  public WsGameCloseEventBus(Boolean isOpen){
    this.isOpen = isOpen;
  }

  public Boolean getOpen() {
    return isOpen == null ? false : isOpen;
  }
}
