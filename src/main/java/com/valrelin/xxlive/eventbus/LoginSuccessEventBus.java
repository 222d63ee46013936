/*
 * Carries one Boolean refresh flag set at construction, and getRefresh reports a null flag as
 * false.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 游戏刷新登录成功
 */
public class LoginSuccessEventBus {
  private Boolean isRefresh;
  public LoginSuccessEventBus(Boolean isRefresh){
    this.isRefresh = isRefresh;
  }

  public Boolean getRefresh() {
    return isRefresh == null ? false : isRefresh;
  }
}
