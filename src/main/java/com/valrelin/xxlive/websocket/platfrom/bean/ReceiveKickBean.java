/*
 * Turns a kick message into a RoomGetOutBean; only roomId and msg, as content, are carried over.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

import com.valrelin.xxlive.index.bean.RoomGetOutBean;

/**
 * 被踢出房间: {"method":"kick","roomId","userId","msg"}.
 */
public class ReceiveKickBean {
    private String method;
    private String roomId;
    private String userId;
    private String msg;

    public RoomGetOutBean convert() {
        RoomGetOutBean roomGetOutBean = new RoomGetOutBean();
        roomGetOutBean.setRoom_id(roomId);
        roomGetOutBean.setContent(msg);
        return roomGetOutBean;
    }
}
