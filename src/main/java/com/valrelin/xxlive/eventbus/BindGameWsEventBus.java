/*
 * Holds one Boolean passed to the constructor, and getOpen reports a null value as false.
 */
package com.valrelin.xxlive.eventbus;

public class BindGameWsEventBus {

  private Boolean isOpen;

  public BindGameWsEventBus(Boolean isOpen){
    this.isOpen =isOpen;
  }

  public Boolean getOpen() {
    return isOpen == null ? false : isOpen;
  }
}
