/*
 * Carries one failure message, fixed in the constructor and only read afterwards.
 */
package com.valrelin.xxlive.eventbus;

/**
 * 游戏长连接失败: the failure message.
 */
public class LiveWsFailedEvent {
    private final String msg;

    public LiveWsFailedEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
