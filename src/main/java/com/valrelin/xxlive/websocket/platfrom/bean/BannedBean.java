package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.WebSocketSystemErrorHintBean;

/**
 * 系统消息 (e.g. 禁言): {"method":"serveMsg","roomId","msg"}.
 */
public class BannedBean {
    private String method;
    private String roomId;
    private String msg;

    /**
     * Gives the same bean as the MM socket's "sysmsg", shown as a hint line in the chat.
     */
    public WebSocketSystemErrorHintBean convert() {
        WebSocketSystemErrorHintBean hintBean = new WebSocketSystemErrorHintBean();
        hintBean.setType("sysmsg");
        hintBean.setRoom_id(roomId);
        hintBean.setContent(msg);
        return hintBean;
    }
}
