/*
 * Event payload carrying the open status bean for the NiuNiu game.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.NiuniuGameOpenStatusBean;

public class WsNiuniuGameOpenStatusEventBus {
    /**
     * 用来记录当前的数据
     */
    private NiuniuGameOpenStatusBean bean;

    public WsNiuniuGameOpenStatusEventBus(NiuniuGameOpenStatusBean bean) {
        this.bean = bean;
    }

    public NiuniuGameOpenStatusBean getBean() {
        // When constructed with null, each call builds a new default bean, so edits to the
        // returned object are lost.
        if (bean == null) {
            return new NiuniuGameOpenStatusBean();
        }
        return bean;
    }
}
