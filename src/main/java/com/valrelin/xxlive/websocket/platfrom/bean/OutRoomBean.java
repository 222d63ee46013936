/*
 * Outgoing message with setters only: a method name and the room being left.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

/**
 * 退出房间bean
 */
public class OutRoomBean {
    private String method;
    private String roomId;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
