/*
 * Carries three text values named for a user level, balance and experience needed to level up.
 * Each getter reads a null field as "", and no value is parsed or range-checked.
 */
package com.valrelin.xxlive.index.bean;

public class SendGiftBean {
    private String userLevel,userBalance;
    private String levelUpNeedExp;

    public String getUserLevel() {
        return userLevel==null||userLevel.length()==0?"":userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserBalance() {
        return userBalance==null||userBalance.length()==0?"":userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getLevelUpNeedExp() {
        return levelUpNeedExp==null||levelUpNeedExp.length()==0?"":levelUpNeedExp;
    }

    public void setLevelUpNeedExp(String levelUpNeedExp) {
        this.levelUpNeedExp = levelUpNeedExp;
    }
}
