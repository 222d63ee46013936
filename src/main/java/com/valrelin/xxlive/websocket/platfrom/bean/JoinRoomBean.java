/*
 * Holds the fields of a join-room message (method, room id, sender client name and avatar) as
 * plain strings. Each has an unchecked getter and setter, so any field stays null until it is set.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

/**
 * 加入房间bean
 */
public class JoinRoomBean {

    private String method;
    private String roomId;
    private String from_client_name;
    private String avatar;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
