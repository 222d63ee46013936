/*
 * Immutable holder for one double amount, set in the constructor and read back through getAmount.
 */
package com.valrelin.xxlive.event;

/**
 * 刷新游戏余额
 */
public class RefreshGameAmountEventBus {
  private double amount;
  public RefreshGameAmountEventBus( double amount){
    this.amount = amount;
  }

  public double getAmount() {
    return amount;
  }
}
