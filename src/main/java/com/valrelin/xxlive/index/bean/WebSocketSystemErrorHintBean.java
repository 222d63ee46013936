/*
 * Holds a hint's type, room_id and content strings, all set through setters. Each getter returns
 * "" for a null or empty value, so an unset room_id reads as "" rather than null.
 */
package com.valrelin.xxlive.index.bean;

/**
 * "系统错误提示"：阻止流程的一些警告！
 */
public class WebSocketSystemErrorHintBean {
    private String type;
    private String room_id;
    private String content;

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        return room_id == null || room_id.length() == 0 ? "" : room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getContent() {
        return content == null || content.length() == 0 ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
