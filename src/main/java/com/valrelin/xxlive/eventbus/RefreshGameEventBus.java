/*
 * Holds a Boolean that setRefresh can replace later, and getRefresh reads null as false, whether
 * it came from the constructor or the setter.
 */
package com.valrelin.xxlive.eventbus;

public class RefreshGameEventBus {
  private Boolean isRefresh;

  public RefreshGameEventBus(Boolean isRefresh){
    this.isRefresh = isRefresh;
  }

  public Boolean getRefresh() {
    return isRefresh == null ? false : isRefresh;
  }

  public void setRefresh(Boolean refresh) {
    isRefresh = refresh;
  }
}
