/*
 * Describes one bet inside a bet list: the amount, game name, odds, the bet type and its name, and
 * the chosen option and its name, all as strings. Each getter turns null into an empty string, so
 * a partly filled entry can be read field by field without null checks.
 */
package com.valrelin.xxlive.game.bean;

public class WsGamePayTooInfoBean {
    private String betAmount;
    private String gameName;
    /**
     * Odds stay as text, so a caller that turns them into a number must handle the empty string
     * returned for an unset value.
     */
    private String odds;
    private String typeName;
    private String betOptionName;
    /**
     * Type and typeName are set independently, and nothing here checks that they match.
     */
    private String type;
    private String betOption;

    public String getBetAmount() {
        return betAmount == null || betAmount.length() == 0 ? "" : betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getGameName() {
        return gameName == null || gameName.length() == 0 ? "" : gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOdds() {
        return odds == null || odds.length() == 0 ? "" : odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getTypeName() {
        return typeName == null || typeName.length() == 0 ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBetOptionName() {
        return betOptionName == null || betOptionName.length() == 0 ? "" : betOptionName;
    }

    public void setBetOptionName(String betOptionName) {
        this.betOptionName = betOptionName;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBetOption() {
        return betOption == null || betOption.length() == 0 ? "" : betOption;
    }

    public void setBetOption(String betOption) {
        this.betOption = betOption;
    }
}
