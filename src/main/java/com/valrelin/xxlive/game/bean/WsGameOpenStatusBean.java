/*
 * Holds one open result for a game and period: the bet result, a sum, a big-or-small value, a
 * single-or-double value and a type, all as strings set one by one. The getters return an empty
 * string in place of null, so an unset field cannot be told apart from one set to an empty string.
 */
package com.valrelin.xxlive.game.bean;

public class WsGameOpenStatusBean {
    private String gameId;
    private String period;
    private String betResult;
    /**
     * The sum is kept as text, so a caller that compares or adds it must parse it and handle the
     * empty string returned when it is unset.
     */
    private String sum;
    private String bigOrSmall;
    private String singleOrDouble;
    private String type;

    public String getGameId() {
        return gameId == null || gameId.length() == 0 ? "" : gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeriod() {
        return period == null || period.length() == 0 ? "" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBetResult() {
        return betResult == null || betResult.length() == 0 ? "" : betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public String getSum() {
        return sum == null || sum.length() == 0 ? "" : sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getBigOrSmall() {
        return bigOrSmall == null || bigOrSmall.length() == 0 ? "" : bigOrSmall;
    }

    public void setBigOrSmall(String bigOrSmall) {
        this.bigOrSmall = bigOrSmall;
    }

    public String getSingleOrDouble() {
        return singleOrDouble == null || singleOrDouble.length() == 0 ? "" : singleOrDouble;
    }

    public void setSingleOrDouble(String singleOrDouble) {
        this.singleOrDouble = singleOrDouble;
    }
}
