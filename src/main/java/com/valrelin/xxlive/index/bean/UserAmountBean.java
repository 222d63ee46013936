/*
 * Holds a user's coin, money, level and first-charge values as a mutable bean filled through
 * setters. Nine of the ten String getters turn null or an empty string into "", and both Double
 * getters turn null into 0.0, so readers of those fields need no null checks. Only
 * firstChargeRewardDeadLine is returned exactly as stored. Most amounts are kept as text, while
 * totalMoney is an int and withdrawAmount and gameMoney are Doubles.
 */
package com.valrelin.xxlive.index.bean;

public class UserAmountBean {
    private String costTotalCoin;
    private String userId;
    private String flowUserId;
    private String profitMoney;//流水流量返利
    private String rechargeMoney;//累计充值
    private String shareMoney;//邀请返…
    /**
     * As a primitive int this starts at 0 and can never be null, so an unset total reads the same
     * as a real zero.
     */
    private int totalMoney;//可提现收益
    private Double withdrawAmount;//提现提供的费用（例如：60元，100元，80元）
    private String firstChargeFlag;//首充标志
    private String userLevel;//用户等级ID
    private Double gameMoney;

    /**
     * Null and "" both come back as "", so callers cannot tell an unset value from one set to an
     * empty string; every String getter here that uses this check behaves the same way.
     */
    public String getLevelUpNeedExp() {
        return levelUpNeedExp == null || levelUpNeedExp.length() == 0 ? "" : levelUpNeedExp;
    }

    public void setLevelUpNeedExp(String levelUpNeedExp) {
        this.levelUpNeedExp = levelUpNeedExp;
    }

    /**
     * This field is declared below its accessors, but Java field order does not affect access, so
     * the getter above still reads it.
     */
    private String levelUpNeedExp;//升级需要的经验

    /**
     * 首充截止时间
     */
    private String firstChargeRewardDeadLine;

    /**
     * The int 0 is promoted to double in the conditional, so an unset amount returns 0.0, not
     * null, while a stored 60.0 comes back as 60.0.
     */
    public Double getWithdrawAmount() {
        return withdrawAmount == null ? 0 : withdrawAmount;
    }

    public void setWithdrawAmount(Double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public Double getGameMoney() {
        return gameMoney == null ? 0 : gameMoney;
    }

    public void setGameMoney(Double gameMoney) {
        this.gameMoney = gameMoney;
    }

    public String getUserId() {
        return userId == null || userId.length() == 0 ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFlowUserId() {
        return flowUserId == null || flowUserId.length() == 0 ? "" : flowUserId;
    }

    public void setFlowUserId(String flowUserId) {
        this.flowUserId = flowUserId;
    }

    public String getProfitMoney() {
        return profitMoney == null || profitMoney.length() == 0 ? "" : profitMoney;
    }

    public void setProfitMoney(String profitMoney) {
        this.profitMoney = profitMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney == null || rechargeMoney.length() == 0 ? "" : rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getShareMoney() {
        return shareMoney == null || shareMoney.length() == 0 ? "" : shareMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getFirstChargeFlag() {
        return firstChargeFlag == null || firstChargeFlag.length() == 0 ? "" : firstChargeFlag;
    }

    public void setFirstChargeFlag(String firstChargeFlag) {
        this.firstChargeFlag = firstChargeFlag;
    }

    public String getUserLevel() {
        return userLevel == null || userLevel.length() == 0 ? "" : userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getCostTotalCoin() {
        return costTotalCoin == null || costTotalCoin.length() == 0 ? "" : costTotalCoin;
    }

    public void setCostTotalCoin(String costTotalCoin) {
        this.costTotalCoin = costTotalCoin;
    }

    /**
     * Unlike the other String getters, this one returns null when no deadline was set.
     */
    public String getFirstChargeRewardDeadLine() {
        return firstChargeRewardDeadLine;
    }

    public void setFirstChargeRewardDeadLine(String firstChargeRewardDeadLine) {
        this.firstChargeRewardDeadLine = firstChargeRewardDeadLine;
    }
}
