/*
 * Holds one Boolean flag, and getUp returns false when it is null.
 */
package com.valrelin.xxlive.eventbus;

public class LoginSuccessUserEventBus {
  private Boolean isUp;

  public LoginSuccessUserEventBus(Boolean isUp){
    this.isUp = isUp;
  }

  public Boolean getUp() {
    return isUp == null ? false : isUp;
  }
}
