/*
 * Holds a labelled money choice and a checked flag; the constructor sets all three, and setters
 * can change them later.
 */
package com.valrelin.xxlive.game.bean;

public class GamePriceBean {
    private String content;
    private int money;
    private Boolean isCheck;

    public GamePriceBean(String content, int money, Boolean isCheck) {
        this.content = content;
        this.money = money;
        this.isCheck = isCheck;
    }

    public String getContent() {
        return content == null || content.length() == 0 ? "" : content;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getCheck() {
        // A null flag reads as false, whether it came through the constructor or through setCheck.
        return isCheck == null ? false : isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
