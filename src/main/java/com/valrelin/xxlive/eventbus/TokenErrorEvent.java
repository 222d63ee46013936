/*
 * Carries a message string, and getMsg turns a null or empty message into an empty string.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 获取权限码，但是token401了
 */
public class TokenErrorEvent {
  private String msg;

  public TokenErrorEvent(String msg){
    this.msg = msg;
  }

  public String getMsg() {
    return msg == null || msg.length() == 0 ? "" : msg;
  }
}
