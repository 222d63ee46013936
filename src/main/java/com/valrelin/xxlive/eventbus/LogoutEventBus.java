/*
 * Holds one Boolean clear flag, and getClear maps a null flag to false.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 清除token
 */
public class LogoutEventBus {
  private Boolean isClear;

  public LogoutEventBus(Boolean isClear){
    this.isClear = isClear;
  }

  public Boolean getClear() {
    return isClear == null ? false : isClear;
  }
}
