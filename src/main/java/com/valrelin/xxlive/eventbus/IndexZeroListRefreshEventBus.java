/*
 * Holds one Boolean hint flag from the constructor, and getHint answers false when that flag is
 * null.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 玩法是否更改
 */
public class IndexZeroListRefreshEventBus {
  private Boolean isHint;

  public IndexZeroListRefreshEventBus(Boolean isHint){
    this.isHint = isHint;
  }

  public Boolean getHint() {
    return isHint == null ? false : isHint;
  }
}
