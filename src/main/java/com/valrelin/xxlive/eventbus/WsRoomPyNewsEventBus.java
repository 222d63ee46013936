/*
 * Event payload wrapping one PyNewsBean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.PyNewsBean;

public class WsRoomPyNewsEventBus {
    /**
     * 用来记录当前的数据
     */
    private PyNewsBean bean;

    public WsRoomPyNewsEventBus(PyNewsBean bean) {
        this.bean = bean;
    }

    public PyNewsBean getBean() {
        // When null, each call builds a new default bean, so edits to it are not kept.
        if (bean == null) {
            return new PyNewsBean();
        }
        return bean;
    }
}
