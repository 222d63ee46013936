/*
 * Holds one Boolean join flag, and getJoin returns false when the stored flag is null.
 */
package com.valrelin.xxlive.eventbus;

public class GameJoinWsEventBus {

  private Boolean isJoin;

  public GameJoinWsEventBus(Boolean isJoin){
    this.isJoin = isJoin;
  }

  public Boolean getJoin() {
    return isJoin == null ? false : isJoin;
  }
}
