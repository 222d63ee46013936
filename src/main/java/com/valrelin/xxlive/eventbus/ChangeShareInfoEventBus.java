/*
 * Wraps a single Boolean from the constructor, and getChange turns a null value into false.
 */
package com.valrelin.xxlive.eventbus;

public class ChangeShareInfoEventBus {
  private Boolean isChange;

  public ChangeShareInfoEventBus(Boolean isChange){
    this.isChange = isChange;
  }

  public Boolean getChange() {
    return isChange == null ? false : isChange;
  }
}
