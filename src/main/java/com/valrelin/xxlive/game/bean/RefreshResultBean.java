package com.valrelin.xxlive.game.bean;

/**
 * One settled bet of a BET_ORDER_REFRESH broadcast: the order, its new status and the award.
 */
public class RefreshResultBean {
    private String orderId;
    private String status;
    private String awardAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getAwardAmount() {
        return awardAmount;
    }
}
