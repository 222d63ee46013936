package com.valrelin.xxlive.account.bean;

/**
 * Carries a payment platform code, a charge type and an amount, all as Strings. It has setters as
 * well as a constructor, so values can be replaced after it is built, and getters return "" for
 * null.
 */
public class CreateRechargeRes {

    /**
     * payPlatformCode : 支付平台
     * agentChargeType : 支付类型
     * amount : 金额
     */

    private String payPlatformCode;
    private String agentChargeType;
    private String amount;

    /**
     * Parameter order differs from field order because the platform code comes last, so a call
     * such as new CreateRechargeRes(type, amount, platform) must not be written in field order.
     */
    public CreateRechargeRes(String agentChargeType, String amount, String payPlatformCode) {
        this.agentChargeType = agentChargeType;
        this.amount = amount;
        this.payPlatformCode = payPlatformCode;
    }

    public String getPayPlatformCode() {
        return null == payPlatformCode || payPlatformCode.length() == 0 ? "" : payPlatformCode;
    }

    public void setPayPlatformCode(String payPlatformCode) {
        this.payPlatformCode = payPlatformCode;
    }

    public String getAgentChargeType() {
        return null == agentChargeType || agentChargeType.length() == 0 ? "" : agentChargeType;
    }

    public void setAgentChargeType(String agentChargeType) {
        this.agentChargeType = agentChargeType;
    }

    public String getAmount() {
        return null == amount || amount.length() == 0 ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
