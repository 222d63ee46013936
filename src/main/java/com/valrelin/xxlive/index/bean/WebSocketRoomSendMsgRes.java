/*
 * Carries three String values for a room message, fixed in the constructor with no setters. The
 * getters return "" for null or empty values, and checkSum is stored as passed, never computed or
 * checked here.
 */
package com.valrelin.xxlive.index.bean;

public class WebSocketRoomSendMsgRes {
    private String _method_;
    private String checkSum;
    private String content;

    public WebSocketRoomSendMsgRes(String _method_, String checkSum, String content) {
        this._method_ = _method_;
        this.checkSum = checkSum;
        this.content = content;
    }

    public String get_method_() {
        return _method_ == null || _method_.length() == 0 ? "" : _method_;
    }

    public String getCheckSum() {
        return checkSum == null || checkSum.length() == 0 ? "" : checkSum;
    }

    public String getContent() {
        return content == null || content.length() == 0 ? "" : content;
    }
}
