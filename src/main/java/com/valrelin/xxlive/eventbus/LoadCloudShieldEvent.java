/*
 * Holds a primitive boolean that, unlike most holders here, setLoad can change after construction.
 */
package com.valrelin.xxlive.eventbus;

public class LoadCloudShieldEvent {
  private boolean isLoad;

  public LoadCloudShieldEvent(boolean isLoad) {
    this.isLoad = isLoad;
  }

  public boolean isLoad() {
    return isLoad;
  }

  public void setLoad(boolean load) {
    isLoad = load;
  }
}
