/*
 * Pairs a Boolean flag with a URL string, and the getters return false for a null flag and an
 * empty string for a null or empty URL.
 */
package com.valrelin.xxlive.eventbus;

public class CheckAddressEventBus {
  private Boolean isConnect;
  private String url;

  public CheckAddressEventBus(Boolean isConnect, String url){
    this.isConnect = isConnect;
    this.url = url;
  }

  public String getUrl() {
    return url == null || url.length() == 0 ? "" : url;
  }

  public Boolean getConnect() {
    return isConnect == null ? false : isConnect;
  }
}
