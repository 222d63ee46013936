/*
 * Describes one bet record as strings: amount, game name, period, odds, award, type and bet option
 * with their display names, status and order id. Each getter except getOrderId turns null or empty
 * into "", so the record can be shown field by field without null checks. getOrderId returns the
 * stored value unchanged and may be null.
 */
package com.valrelin.xxlive.game.bean;

public class GameNiuNiuPayLogListBean {
    private String betAmount;
    private String gameName;
    private String period;
    /**
     * Held as text, so parse it before computing an award, and treat "" as unset rather than zero.
     */
    private String odds;
    private String awardAmount;
    private String typeName;
    private String betOptionName;
    /**
     * type and betOption carry their own values while typeName and betOptionName carry separate
     * text; setting one does not update its partner.
     */
    private String type;
    private String betOption;
    private String status;
    private String orderId;

    public String getBetAmount() {
        if (betAmount == null || betAmount.length() == 0) {
            return "";
        } else {
            return betAmount;
        }
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getPeriod() {
        if (period == null || period.length() == 0) {
            return "";
        } else {
            return period;
        }

    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getGameName() {
        if (gameName == null || gameName.length() == 0) {
            return "";
        } else {
            return gameName;
        }

    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOdds() {
        if (odds == null || odds.length() == 0) {
            return "";
        } else {
            return odds;
        }
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getAwardAmount() {
        if (awardAmount == null || awardAmount.length() == 0) {
            return "";
        } else {
            return awardAmount;
        }
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getTypeName() {
        if (typeName == null || typeName.length() == 0) {
            return "";
        } else {
            return typeName;
        }

    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBetOptionName() {
        if (betOptionName == null || betOptionName.length() == 0) {
            return "";
        } else {
            return betOptionName;
        }
    }

    public void setBetOptionName(String betOptionName) {
        this.betOptionName = betOptionName;
    }

    public String getType() {
        if (type == null || type.length() == 0) {
            return "";
        } else {
            return type;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBetOption() {
        if (betOption == null || betOption.length() == 0) {
            return "";
        } else {
            return betOption;
        }

    }

    public void setBetOption(String betOption) {
        this.betOption = betOption;
    }

    /**
     * Status is a free string with no check on its value, so any comparison must also cover the ""
     * returned when it was never set.
     */
    public String getStatus() {
        if (status == null || status.length() == 0) {
            return "";
        } else {
            return status;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This is the only getter here without a blank default, so compare with Objects.equals or
     * check for null before using the id.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
