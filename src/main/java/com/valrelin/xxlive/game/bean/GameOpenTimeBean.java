/*
 * Countdown state for one game period: id, type and period as strings, seconds left as an int and
 * a close flag. The string getters default to "" and the flag to false.
 */
package com.valrelin.xxlive.game.bean;

public class GameOpenTimeBean {
    private String gameId;
    private String type;
    private String period;
    /**
     * This is a primitive, so an unset value reads as 0 and cannot be told apart from a countdown
     * that has reached zero.
     */
    private int lastSecond;

    private Boolean closeFlag;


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

    public int getLastSecond() {
        return lastSecond;
    }

    public void setLastSecond(int lastSecond) {
        this.lastSecond = lastSecond;
    }

    /**
     * Null reads as false, so a flag that was never set cannot be told apart from an explicit
     * false.
     */
    public Boolean getCloseFlag() {
        if (closeFlag == null) {
            return false;
        }
        return closeFlag;
    }

    public void setCloseFlag(Boolean closeFlag) {
        this.closeFlag = closeFlag;
    }
}
