/*
 * Carries one Boolean refresh flag set at construction, and getRefresh answers false when it is
 * null.
 */
package com.valrelin.xxlive.eventbus;

public class RefreshJwtTokenEventBus {
  private Boolean isRefresh;

  public RefreshJwtTokenEventBus(Boolean isRefresh){
    this.isRefresh = isRefresh;
  }

  public Boolean getRefresh() {
    return isRefresh == null ? false : isRefresh;
  }
}
