/*
 * Event payload wrapping one user amount bean for game screens.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.WsGameUserAmountBean;

public class WsGameUserAmountEventBus {
    /**
     * 用来记录当前的数据
     */
    private WsGameUserAmountBean bean;

    public WsGameUserAmountEventBus(WsGameUserAmountBean bean) {
        this.bean = bean;
    }

    public WsGameUserAmountBean getBean() {
        // Null input is replaced by a new default bean on every read, never stored.
        if (bean == null) {
            return new WsGameUserAmountBean();
        }
        return bean;
    }
}
