package com.valrelin.xxlive.account.bean;

/**
 * Holds two currency amounts as Strings, so a caller must parse them before any arithmetic; each
 * getter returns "" when its field is null, and a numeric parse rejects that value.
 */
public class ExchangeBean {

    /**
     * chipsAmount : 金币数量
     * coinAmount : 游戏币数量
     */

    private String chipsAmount;
    private String coinAmount;

    public String getChipsAmount() {
        return null == chipsAmount || chipsAmount.length() == 0 ? "" : chipsAmount;
    }

    public void setChipsAmount(String chipsAmount) {
        this.chipsAmount = chipsAmount;
    }

    public String getCoinAmount() {
        return null == coinAmount || coinAmount.length() == 0 ? "" : coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }
}
