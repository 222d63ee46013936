/*
 * Holds one bet's amount, option and type, all fixed by the constructor, plus an anchor user id
 * that is set afterwards.
 */
package com.valrelin.xxlive.game.bean;

public class GamePayRes {
    private String betAmount;
    private String betOption;
    private String type;
    private String anchorUserId;

    public GamePayRes(String betAmount, String betOption, String type) {
        this.betAmount = betAmount;
        this.betOption = betOption;
        this.type = type;
    }

    public String getBetAmount() {
        return betAmount == null || betAmount.length() == 0 ? "" : betAmount;
    }

    public String getBetOption() {
        // Only null becomes an empty string here.
        return betOption == null ? "" : betOption;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public String getAnchorUserId() {
        // Returns null until setAnchorUserId is called, because the constructor leaves this field
        // unset.
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }
}
