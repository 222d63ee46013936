package com.valrelin.xxlive.account.bean;

/**
 * Wraps a single source amount that is set at construction with no setter; the getter returns ""
 * when it is null.
 */
public class ExchangeGoldRes {

    /**
     * fromAmount : 源货币数量
     */

    private String fromAmount;

    public ExchangeGoldRes(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getFromAmount() {
        return null == fromAmount || fromAmount.length() == 0 ? "" : fromAmount;
    }
}
