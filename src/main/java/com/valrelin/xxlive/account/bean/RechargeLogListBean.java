/*
 * Holds one recharge log row: a status code, a charge type, an amount and a creation time, all as
 * strings. Each getter turns a null field into "" so list rows can be shown without null checks.
 */
package com.valrelin.xxlive.account.bean;

public class RechargeLogListBean {

    private String status;//0成功，1失败
    private String agentChargeType;
    private String coinAmount;
    private String createdAt;

    public String getStatus() {
        // A missing status reads as "", which is neither 0 nor 1. A check such as
        // !"0".equals(status) counts it as a failure, while "1".equals(status) does not.
        return status == null || status.length() == 0 ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAgentChargeType() {
        return agentChargeType == null || agentChargeType.length() == 0 ? "" : agentChargeType;
    }

    public void setAgentChargeType(String agentChargeType) {
        this.agentChargeType = agentChargeType;
    }

    public String getCoinAmount() {
        return coinAmount == null || coinAmount.length() == 0 ? "" : coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getCreatedAt() {
        return createdAt == null || createdAt.length() == 0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
