/*
 * Pairs an int multiplier with a nullable checked flag; both can be changed after construction.
 */
package com.valrelin.xxlive.game.bean;

public class GameDoubleBean {
    private int gameDouble;
    private Boolean isCheck;

    public GameDoubleBean(int gameDouble, Boolean isCheck) {

        this.gameDouble = gameDouble;
        this.isCheck = isCheck;
    }

    public int getGameDouble() {
        return gameDouble;
    }

    public void setGameDouble(int gameDouble) {
        this.gameDouble = gameDouble;
    }

    /**
     * Null reads as false, so a bean built with a null flag reports false instead of throwing when
     * callers unbox it.
     */
    public Boolean getCheck() {
        if (isCheck == null) {
            return false;
        }
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
