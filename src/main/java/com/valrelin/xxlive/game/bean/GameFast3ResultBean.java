package com.valrelin.xxlive.game.bean;

/**
 * Fast3 draw-result broadcast: the round it closes and the countdown of the next one. The dice of
 * the same frame are read as GameOpenLogListBean.
 */
public class GameFast3ResultBean {
    private String methodName;
    private int gameId;
    private String period;
    private SecondCountdownDTO secondCountdown;

    public String getMethodName() {
        return methodName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * May be null, so check it before reading the nested countdown.
     */
    public SecondCountdownDTO getSecondCountdown() {
        return secondCountdown;
    }

    /**
     * The same countdown as NiuNiu's; lastSecond is a String here but an int in GameOpenTimeBean.
     */
    public static class SecondCountdownDTO extends GameNiu2ResultBean.SecondCountdownDTO {
    }
}
