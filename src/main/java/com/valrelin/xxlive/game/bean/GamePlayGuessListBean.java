/*
 * Describes one bet option within a bet type: its code and display name, odds, owning game,
 * timestamps, and view-side values such as a price, money, shown money, a counter and a checked
 * flag. Because the class implements Serializable, instances can travel inside Java serialized
 * data, so every field type must stay serializable; today each field is a String, an int or a
 * Boolean. The string getters turn null into an empty string and the checked flag turns null into
 * false, so no getter returns null.
 */
package com.valrelin.xxlive.game.bean;

import java.io.Serializable;

public class GamePlayGuessListBean implements Serializable {
    private String betOption;
    private String betOptionName;
    private String betTypeCode;
    private String betTypeName;
    private String createdAt;
    private String gameId;
    private String gameName;
    private String id;
    private String odds;
    private String updatedAt;
    /**
     * This is a primitive, so it starts at 0 and cannot be left unset.
     */
    private int current;
    /**
     * Price, money and shown money are separate text fields. Nothing here keeps them in step, so a
     * caller that changes one must update the others itself.
     */
    private String price;
    private String money;
    private String showMoney;
    /**
     * This is boxed, so it may hold null; getCheck hides that by reporting false.
     */
    private Boolean isCheck;

    public String getGameName() {
        return gameName == null || gameName.length() == 0 ? "" : gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getShowMoney() {
        return showMoney == null || showMoney.length() == 0 ? "" : showMoney;
    }

    public void setShowMoney(String showMoney) {
        this.showMoney = showMoney;
    }

    public String getMoney() {
        return money == null || money.length() == 0 ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getPrice() {
        return price == null || price.length() == 0 ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Boolean getCheck() {
        // The conditional mixes boolean and Boolean, so its type is boolean. isCheck is unboxed
        // only when it is non-null, so a null field gives false without an exception.
        return isCheck == null ? false : isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getBetOption() {
        return betOption == null || betOption.length() == 0 ? "" : betOption;
    }

    public void setBetOption(String betOption) {
        this.betOption = betOption;
    }

    public String getBetOptionName() {
        return betOptionName == null || betOptionName.length() == 0 ? "" : betOptionName;
    }

    public void setBetOptionName(String betOptionName) {
        this.betOptionName = betOptionName;
    }

    public String getBetTypeCode() {
        return betTypeCode == null || betTypeCode.length() == 0 ? "" : betTypeCode;
    }

    public void setBetTypeCode(String betTypeCode) {
        this.betTypeCode = betTypeCode;
    }

    public String getBetTypeName() {
        return betTypeName == null || betTypeName.length() == 0 ? "" : betTypeName;
    }

    public void setBetTypeName(String betTypeName) {
        this.betTypeName = betTypeName;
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

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.length() == 0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
