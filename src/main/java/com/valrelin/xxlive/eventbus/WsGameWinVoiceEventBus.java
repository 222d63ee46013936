/*
 * Event payload carrying one game win bean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.game.bean.GameWinBean;

public class WsGameWinVoiceEventBus {
    /**
     * 用来记录当前的数据
     */
    private GameWinBean bean;

    public WsGameWinVoiceEventBus(GameWinBean bean) {
        this.bean = bean;
    }

    public GameWinBean getBean() {
        // A null bean yields a newly built default each call, so receivers never see null.
        if (bean == null) {
            return new GameWinBean();
        }
        return bean;
    }
}
