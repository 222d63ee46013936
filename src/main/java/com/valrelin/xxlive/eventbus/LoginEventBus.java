/*
 * Holds one Boolean login flag, and getLogin returns false for null.
 */
package com.valrelin.xxlive.eventbus;

public class LoginEventBus {
  private Boolean isLogin;

  public LoginEventBus(Boolean isLogin){
    this.isLogin = isLogin;
  }

  public Boolean getLogin() {
    return isLogin == null ? false : isLogin;
  }
}
