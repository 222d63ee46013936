/*
 * Carries a single Boolean finish flag, and getFinish turns a null flag into false for readers.
 */
package com.valrelin.xxlive.eventbus;

public class LiveRoomFinishEventBus {
    private Boolean isFinish;

    public LiveRoomFinishEventBus(Boolean isFinish){
        this.isFinish = isFinish;
    }

    public Boolean getFinish() {
        return isFinish == null ? false : isFinish;
    }
}
