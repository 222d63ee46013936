/*
 * Holds one Boolean hint flag from the constructor, and getHint gives false in place of a null
 * flag.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 是否更改游戏余额
 */
public class IndexRefreshAccountEventBus {
  private Boolean isHint;

  public IndexRefreshAccountEventBus(Boolean isHint){
    this.isHint = isHint;
  }

  public Boolean getHint() {
    return isHint == null ? false : isHint;
  }
}
