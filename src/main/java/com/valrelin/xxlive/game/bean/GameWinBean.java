/*
 * Reports a win result for one game: whether an award was made, the game id and name, the award
 * amount as text, and the user's game money as a double.
 */
package com.valrelin.xxlive.game.bean;

public class GameWinBean {
    private Boolean awardFlag;
    private String gameId;
    private String gameName;
    private String awardAmount;
    /**
     * This is a primitive double, so it reads 0.0 until it is set.
     */
    private double userGameMoney;

    public Boolean getAwardFlag() {
        // A null flag reads as false, so a missing value is treated the same as no award.
        return awardFlag == null ? false : awardFlag;
    }

    public void setAwardFlag(Boolean awardFlag) {
        this.awardFlag = awardFlag;
    }

    public String getGameId() {
        return gameId == null || gameId.length() == 0 ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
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

    public double getUserGameMoney() {
        return userGameMoney;
    }

    public void setUserGameMoney(double userGameMoney) {
        this.userGameMoney = userGameMoney;
    }
}
