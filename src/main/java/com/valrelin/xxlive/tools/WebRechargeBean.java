package com.valrelin.xxlive.tools;

/**
 * A recharge account that the web page hands to the app: its type and the account to pay to.
 */
public class WebRechargeBean {
    private String type;
    private String accountInfo;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getAccountInfo() {
        return accountInfo == null ? "" : accountInfo;
    }
}
