package com.valrelin.xxlive.eventbus;

/**
 * 游戏倒计时: the seconds left in the current round.
 */
public class GameCountDownSecondEvent {
    private final long second;

    public GameCountDownSecondEvent(long second) {
        this.second = second;
    }

    public long getSecond() {
        return second;
    }
}
