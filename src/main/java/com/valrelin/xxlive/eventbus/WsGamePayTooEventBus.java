/*
 * Event payload wrapping one WsGamePayTooBean instance.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.WsGamePayTooBean;

public class WsGamePayTooEventBus {
    /**
     * 用来记录当前的数据
     */
    private WsGamePayTooBean bean;

    public WsGamePayTooEventBus(WsGamePayTooBean bean) {
        this.bean = bean;
    }

    public WsGamePayTooBean getBean() {
        // Falls back to a new empty bean when none was given, so callers skip null checks.
        if (bean == null) {
            return new WsGamePayTooBean();
        }
        return bean;
    }
}
