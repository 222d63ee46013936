/*
 * Holds one Boolean join flag set at construction, and getJoin returns false when it is null.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 进入房间成功
 */
public class JoinRoomWsEventBus {

  private Boolean isJoin;

  public JoinRoomWsEventBus(Boolean isJoin){
    this.isJoin = isJoin;
  }

  public Boolean getJoin() {
    return isJoin == null ? false : isJoin;
  }
}
