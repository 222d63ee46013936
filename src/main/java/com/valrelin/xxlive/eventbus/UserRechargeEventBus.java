/*
 * Holds one Boolean type flag, and getType returns false when it is null.
 */
package com.valrelin.xxlive.eventbus;

public class UserRechargeEventBus {
  private Boolean isType;

  public UserRechargeEventBus(Boolean isType){
    this.isType = isType;
  }

  public Boolean getType() {
    return isType == null ? false : isType;
  }
}
