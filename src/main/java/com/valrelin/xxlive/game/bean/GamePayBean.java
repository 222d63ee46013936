/*
 * Result of a payment: an order id that reads as "" when null or empty, and a money amount that
 * reads as 0.00 when null.
 */
package com.valrelin.xxlive.game.bean;

public class GamePayBean {
    private String orderId;
    private Double userGameMoney;

    public String getOrderId() {
        if (orderId == null || orderId.length() == 0) {
            return "";
        } else {
            return orderId;
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getUserGameMoney() {
        if (userGameMoney == null) {
            // The double literal is autoboxed to a Double, so this getter never returns null.
            return 0.00;
        }
        return userGameMoney;
    }

    public void setUserGameMoney(Double userGameMoney) {
        this.userGameMoney = userGameMoney;
    }
}
