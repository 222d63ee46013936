/*
 * Bundles seven String values for a logout message, set only through the constructor. Its getters
 * each return "" in place of null or an empty string.
 */
package com.valrelin.xxlive.index.bean;

public class WebSocketLogoutRes {
    private String _method_;
    private String play_seconds;
    private String play_status;
    private String room_id;
    private String jwt_token;
    private String user_id;
    private String user_name;

    public WebSocketLogoutRes(String _method_, String play_seconds, String play_status, String room_id, String jwt_token, String user_id, String user_name) {
        this._method_ = _method_;
        this.play_seconds = play_seconds;
        this.play_status = play_status;
        this.room_id = room_id;
        this.jwt_token = jwt_token;
        this.user_id = user_id;
        this.user_name = user_name;
    }

    public String get_method_() {
        return _method_ == null || _method_.length() == 0 ? "" : _method_;
    }

    /**
     * Seconds are kept as text, so a null play_seconds reads back as "" rather than "0". A caller
     * wanting a number must parse it and handle "".
     */
    public String getPlay_seconds() {
        return play_seconds == null || play_seconds.length() == 0 ? "" : play_seconds;
    }

    public String getPlay_status() {
        return play_status == null || play_status.length() == 0 ? "" : play_status;
    }

    public String getRoom_id() {
        return room_id == null || room_id.length() == 0 ? "" : room_id;
    }

    public String getUser_id() {
        return user_id == null || user_id.length() == 0 ? "" : user_id;
    }

    public String getUser_name() {
        return user_name == null || user_name.length() == 0 ? "" : user_name;
    }
}
