/*
 * Bundles ten String values for a room login message, all set once in the constructor with no
 * setters afterwards. Each getter returns "" for a null or empty value, so a caller that passes
 * null for a field such as levelid gets "" back rather than null. Times such as avatartime,
 * prompt_time and rollmsg_time are held as text, not numbers.
 */
package com.valrelin.xxlive.index.bean;

public class WebSocketLoginRoomRes {
    private String avatartime;
    private String device_id;
    private String levelid;
    private String _method_;
    private String prompt_time;
    private String rollmsg_time;
    private String room_id;
    private String jwt_token;
    private String user_id;
    private String user_name;

    /**
     * The parameters follow the field order and are all Strings, so the compiler cannot catch two
     * arguments passed in swapped positions, for instance room_id and user_id.
     */
    public WebSocketLoginRoomRes(String avatartime, String device_id, String levelid, String _method_, String prompt_time, String rollmsg_time, String room_id, String jwt_token, String user_id, String user_name) {
        this.avatartime = avatartime;
        this.device_id = device_id;
        this.levelid = levelid;
        this._method_ = _method_;
        this.prompt_time = prompt_time;
        this.rollmsg_time = rollmsg_time;
        this.room_id = room_id;
        this.jwt_token = jwt_token;
        this.user_id = user_id;
        this.user_name = user_name;
    }

    public String getAvatartime() {
        return avatartime == null || avatartime.length() == 0 ? "" : avatartime;
    }

    public String getDevice_id() {
        return device_id == null || device_id.length() == 0 ? "" : device_id;
    }

    public String getLevelid() {
        return levelid == null || levelid.length() == 0 ? "" : levelid;
    }

    public String get_method_() {
        return _method_ == null || _method_.length() == 0 ? "" : _method_;
    }

    /**
     * An unset prompt time reads as "", so code that parses this value must handle the empty
     * string.
     */
    public String getPrompt_time() {
        return prompt_time == null || prompt_time.length() == 0 ? "" : prompt_time;
    }

    public String getRollmsg_time() {
        return rollmsg_time == null || rollmsg_time.length() == 0 ? "" : rollmsg_time;
    }

    public String getRoom_id() {
        return room_id == null || room_id.length() == 0 ? "" : room_id;
    }

    public String getJwt_token() {
        return jwt_token == null || jwt_token.length() == 0 ? "" : jwt_token;
    }

    public String getUser_id() {
        return user_id == null || user_id.length() == 0 ? "" : user_id;
    }

    public String getUser_name() {
        return user_name == null || user_name.length() == 0 ? "" : user_name;
    }
}
