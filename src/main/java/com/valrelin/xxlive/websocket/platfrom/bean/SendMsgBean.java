/*
 * Outgoing room chat message with setters only: the method name, target room, sender's id and
 * display name, and the text. The field names mix camelCase and snake_case; if the object is
 * written out by field name, renaming one changes the key sent.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

/**
 * 发送房间消息bean; comes back to the room as receiveMsg (ReceiveMsgBean).
 */
public class SendMsgBean {
    private String method;
    private String roomId;
    private String from_user_id;
    private String from_client_name;
    private String content;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
