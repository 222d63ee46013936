/*
 * Carries one Boolean refresh flag, and getRefresh turns a null flag into false so callers get no
 * null back.
 */
package com.valrelin.xxlive.event;

/**
 * 刷新主播列表刷新
 */
public class RefreshLiveListSuccessEventBus {
  private Boolean isRefresh;

  public RefreshLiveListSuccessEventBus(Boolean isRefresh){
    this.isRefresh = isRefresh;
  }

  public Boolean getRefresh() {
    return isRefresh == null ? false : isRefresh;
  }
}
