/*
 * Holds a nickname, a game name and an award amount as text. Each getter returns an empty string
 * in place of null, so callers can concatenate the three values without null checks.
 */
package com.valrelin.xxlive.game.bean;

public class GameWinNoticeBean {
    private String nickname;
    private String gameName;
    private String awardAmount;

    public String getNickname() {
        return nickname == null || nickname.length() == 0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGameName() {
        return gameName == null || gameName.length() == 0 ? "" : gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAwardAmount() {
        return awardAmount == null || awardAmount.length() == 0 ? "" : awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }
}
