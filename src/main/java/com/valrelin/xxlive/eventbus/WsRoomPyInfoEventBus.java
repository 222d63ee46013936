/*
 * Event payload wrapping one PyInfoBean.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.index.bean.PyInfoBean;

public class WsRoomPyInfoEventBus {
    /**
     * 用来记录当前的数据
     */
    private PyInfoBean bean;

    public WsRoomPyInfoEventBus(PyInfoBean bean) {
        this.bean = bean;
    }

    public PyInfoBean getBean() {
        // A null bean returns a fresh default bean each call, never null.
        if (bean == null) {
            return new PyInfoBean();
        }
        return bean;
    }
}
