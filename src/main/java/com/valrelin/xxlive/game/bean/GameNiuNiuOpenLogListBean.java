/*
 * Describes one opened round: amounts, bet count, ids, period, and profit rates before and after.
 * For each of the blue and red sides it holds a result, an index and poker text. Every String
 * getter maps null or empty to "", and both Boolean getters map null to false, so no getter here
 * returns null. Values stay as text, so amounts and rates need parsing before any arithmetic, and
 * "" must be handled as the missing case.
 */
package com.valrelin.xxlive.game.bean;

public class GameNiuNiuOpenLogListBean {
    private String awardAmount;
    private String betAmount;
    private String betCount;
    /**
     * This is text, while GameNiu2ResultBean keeps blueResult and redResult as ints. Converting
     * between the two needs Integer.parseInt and a check for "".
     */
    private String blueResult;
    private String blueResultIndex;
    private String blueResultPoker;
    private String gameId;
    private String id;
    private String period;
    private String profitAmount;
    /**
     * The before and after rates are independent fields; nothing here derives one from the other
     * or checks their order.
     */
    private String profitRateAfter;
    private String profitRateBefore;
    private String redResult;
    private String redResultIndex;
    private String redResultPoker;
    /**
     * Boxed Booleans let an absent value differ from false inside the bean, though the getters
     * hide that by returning false for null.
     */
    private Boolean blueFlag;
    private Boolean redFlag;

    public String getAwardAmount() {
        // Like every String getter here, the null check comes first so length() is never called on
        // null. An empty string and null both come back as "".
        if (awardAmount == null || awardAmount.length() == 0) {
            return "";
        } else {
            return awardAmount;
        }
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    /**
     * For example, a betAmount set to null and one set to "" both read as "", so a caller cannot
     * tell which one arrived.
     */
    public String getBetAmount() {
        if (betAmount == null || betAmount.length() == 0) {
            return "";
        } else {
            return betAmount;
        }
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetCount() {
        if (betCount == null || betCount.length() == 0) {
            return "";
        } else {
            return betCount;
        }

    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public String getBlueResult() {
        if (blueResult == null || blueResult.length() == 0) {
            return "";
        } else {
            return blueResult;
        }

    }

    public void setBlueResult(String blueResult) {
        this.blueResult = blueResult;
    }

    public String getBlueResultIndex() {
        if (blueResultIndex == null || blueResultIndex.length() == 0) {
            return "";
        } else {
            return blueResultIndex;
        }
    }

    public void setBlueResultIndex(String blueResultIndex) {
        this.blueResultIndex = blueResultIndex;
    }

    public String getBlueResultPoker() {
        if (blueResultPoker == null || blueResultPoker.length() == 0) {
            return "";
        } else {
            return blueResultPoker;
        }
    }

    public void setBlueResultPoker(String blueResultPoker) {
        this.blueResultPoker = blueResultPoker;
    }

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

    /**
     * id and gameId are separate fields; the getters apply the same blank default to both, and
     * neither is checked against the other.
     */
    public String getId() {
        if (id == null || id.length() == 0) {
            return "";
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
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

    public String getProfitAmount() {
        if (profitAmount == null || profitAmount.length() == 0) {
            return "";
        } else {
            return profitAmount;
        }
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getProfitRateAfter() {
        if (profitRateAfter == null || profitRateAfter.length() == 0) {
            return "";
        } else {
            return profitRateAfter;
        }
    }

    public void setProfitRateAfter(String profitRateAfter) {
        this.profitRateAfter = profitRateAfter;
    }

    public String getProfitRateBefore() {
        if (profitRateBefore == null || profitRateBefore.length() == 0) {
            return "";
        } else {
            return profitRateBefore;
        }

    }

    public void setProfitRateBefore(String profitRateBefore) {
        this.profitRateBefore = profitRateBefore;
    }

    public String getRedResult() {
        if (redResult == null || redResult.length() == 0) {
            return "";
        } else {
            return redResult;
        }
    }

    public void setRedResult(String redResult) {
        this.redResult = redResult;
    }

    public String getRedResultIndex() {
        if (redResultIndex == null || redResultIndex.length() == 0) {
            return "";
        } else {
            return redResultIndex;
        }

    }

    public void setRedResultIndex(String redResultIndex) {
        this.redResultIndex = redResultIndex;
    }

    public String getRedResultPoker() {
        if (redResultPoker == null || redResultPoker.length() == 0) {
            return "";
        } else {
            return redResultPoker;
        }
    }

    public void setRedResultPoker(String redResultPoker) {
        this.redResultPoker = redResultPoker;
    }

    /**
     * Returns Boolean, not boolean, but never null, so unboxing the result in a condition cannot
     * throw.
     */
    public Boolean getBlueFlag() {
        if (blueFlag == null) {
            return false;
        }
        return blueFlag;
    }

    public void setBlueFlag(Boolean blueFlag) {
        this.blueFlag = blueFlag;
    }

    public Boolean getRedFlag() {
        if (redFlag == null) {
            return false;
        }
        return redFlag;
    }

    public void setRedFlag(Boolean redFlag) {
        this.redFlag = redFlag;
    }
}
