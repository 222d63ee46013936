/*
 * Holds one opened round as strings: game id, type, method name, period, the drawn result, its
 * sum, and big-or-small and single-or-double labels. Every getter returns "" in place of null or
 * empty, so a list row can bind each field directly. The bean does not compute the sum or the two
 * labels from betResult; they hold whatever was set, and nothing keeps them consistent.
 */
package com.valrelin.xxlive.game.bean;

public class GameOpenLogListBean {
    private String gameId;
    private String type;
    private String methodName;
    private String period;
    private String betResult;//开奖
    /**
     * This is text, not a number, so parse it before comparing and handle "" for an unset sum.
     */
    private String sum;
    private String bigOrSmall;
    private String singleOrDouble;

    public String getGameId() {
        if (gameId == null || gameId.length() == 0) {
            return "";
        } else {
            return gameId;
        }
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getType() {
        if (type == null || type.length() == 0) {
            return "";
        } else {
            return type;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMethodName() {
        if (methodName == null || methodName.length() == 0) {
            return "";
        } else {
            return methodName;
        }
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getPeriod() {
        if (period == null || period.length() == 0) {
            return "";
        } else {
            return period;
        }

    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * It uses the same null-then-empty check as the others, so a result of "" means either unset
     * or set to an empty string.
     */
    public String getBetResult() {
        if (betResult == null || betResult.length() == 0) {
            return "";
        } else {
            return betResult;
        }
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public String getSum() {
        if (sum == null || sum.length() == 0) {
            return "";
        } else {
            return sum;
        }
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getBigOrSmall() {
        if (bigOrSmall == null || bigOrSmall.length() == 0) {
            return "";
        } else {
            return bigOrSmall;
        }
    }

    public void setBigOrSmall(String bigOrSmall) {
        this.bigOrSmall = bigOrSmall;
    }

    public String getSingleOrDouble() {
        if (singleOrDouble == null || singleOrDouble.length() == 0) {
            return "";
        } else {
            return singleOrDouble;
        }
    }

    public void setSingleOrDouble(String singleOrDouble) {
        this.singleOrDouble = singleOrDouble;
    }
}
