/*
 * Holds one entry of a game bet log: bet and award amounts, the chosen option and its name, odds,
 * period, status, type, timestamps, and the user and order it belongs to. All fields are strings
 * set one by one through setters, so amounts and odds stay as text and any parsing is up to the
 * caller. Every getter except the order id getter turns a null field into an empty string, so a
 * freshly built instance reads as blanks rather than nulls.
 */
package com.valrelin.xxlive.game.bean;

public class GamePayLogListBean {
    private String awardAmount;
    private String betAmount;
    private String betOption;
    private String betOptionName;
    private String createdAt;
    private String gameId;
    private String id;
    /**
     * Odds are kept exactly as set; nothing here checks that the text is numeric.
     */
    private String odds;
    private String period;
    private String status;
    private String type;
    private String updatedAt;
    private String userId;
    private String userPhone;
    private String orderId;

    public String getAwardAmount() {
        // A null field gives an empty string. An empty field is returned as it is, which is also
        // empty, so in practice only null is replaced. The other string getters in this class
        // follow the same pattern.
        return awardAmount == null || awardAmount.length() == 0 ? "" : awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public String getBetAmount() {
        return betAmount == null || betAmount.length() == 0 ? "" : betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetOption() {
        return betOption == null || betOption.length() == 0 ? "" : betOption;
    }

    public void setBetOption(String betOption) {
        this.betOption = betOption;
    }

    public String getCreatedAt() {
        return createdAt == null || createdAt.length() == 0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getGameId() {
        return gameId == null || gameId.length() == 0 ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOdds() {
        return odds == null || odds.length() == 0 ? "" : odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getPeriod() {
        return period == null || period.length() == 0 ? "" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStatus() {
        return status == null || status.length() == 0 ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.length() == 0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId == null || userId.length() == 0 ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone == null || userPhone.length() == 0 ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getBetOptionName() {
        return betOptionName == null || betOptionName.length() == 0 ? "" : betOptionName;
    }

    public void setBetOptionName(String betOptionName) {
        this.betOptionName = betOptionName;
    }

    public String getOrderId() {
        // Unlike the other getters, this one returns the field unchanged, so an unset order id
        // comes back as null and callers must check for it.
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
