/*
 * Wraps an ExchangeBean, and when none was given getBean builds a new ExchangeBean on every call
 * rather than returning null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.account.bean.ExchangeBean;

public class ExchangeSuccessEventBus {
  private ExchangeBean bean;

  public ExchangeSuccessEventBus(ExchangeBean bean){
    this.bean = bean;
  }

  public ExchangeBean getBean() {
    return bean== null ? new ExchangeBean() : bean;
  }
}
