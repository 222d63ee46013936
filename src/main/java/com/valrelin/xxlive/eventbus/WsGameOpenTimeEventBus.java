/*
 * Event payload carrying one game open time bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameOpenTimeBean;

public class WsGameOpenTimeEventBus {
    /**
     * 用来记录当前的数据
     */
    private GameOpenTimeBean bean;

    public WsGameOpenTimeEventBus(GameOpenTimeBean bean) {
        this.bean = bean;
    }

    public GameOpenTimeBean getBean() {
        // A null bean returns a fresh default each time, so changes to it are not kept.
        if (bean == null) {
            return new GameOpenTimeBean();
        }
        return bean;
    }
}
