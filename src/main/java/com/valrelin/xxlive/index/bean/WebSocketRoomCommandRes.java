/*
 * Holds four String values for a room command, filled by the constructor and replaceable through
 * setters. Each getter returns "" when its value is null or empty, so calling set_type_(null) and
 * then get_type_() yields "".
 */
package com.valrelin.xxlive.index.bean;

public class WebSocketRoomCommandRes {
    private String _method_;
    private String managed_user_id;
    private String managed_user_name;
    private String _type_;

    /**
     * Arguments are taken by position in the order _method_, managed_user_id, managed_user_name,
     * _type_, so swapping the two managed_user strings still compiles.
     */
    public WebSocketRoomCommandRes(String _method_, String managed_user_id, String managed_user_name, String _type_) {
        this._method_ = _method_;
        this.managed_user_id = managed_user_id;
        this.managed_user_name = managed_user_name;
        this._type_ = _type_;
    }

    public String get_method_() {
        return _method_ == null || _method_.length() == 0 ? "" : _method_;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    public String getManaged_user_id() {
        return managed_user_id == null || managed_user_id.length() == 0 ? "" : managed_user_id;
    }

    public void setManaged_user_id(String managed_user_id) {
        this.managed_user_id = managed_user_id;
    }

    public String getManaged_user_name() {
        return managed_user_name == null || managed_user_name.length() == 0 ? "" : managed_user_name;
    }

    public void setManaged_user_name(String managed_user_name) {
        this.managed_user_name = managed_user_name;
    }

    public String get_type_() {
        return _type_ == null || _type_.length() == 0 ? "" : _type_;
    }

    public void set_type_(String _type_) {
        this._type_ = _type_;
    }
}
