/*
 * Serializable data object made of seven string fields, each with a getter and a setter. Every
 * getter returns an empty string when its field is null or empty, so readers never get null. The
 * setters store whatever they are given, null included.
 */
package com.valrelin.xxlive.eventbus;

import java.io.Serializable;

public class RoomLogoutBean implements Serializable {

    private String type; // member_logout	会员注销
    private String room_id;
    private String role;//visitor
    private String from_client_id;
    private String user_id;
    private String from_client_name;
    /**
     * The time is kept as a plain string, and nothing here parses or checks its format.
     */
    private String time;

    public String getType() {
        // Only length is tested, so a string made only of spaces is returned unchanged, for
        // example " " gives " ".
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

    public String getRole() {
        return role == null || role.length() == 0 ? "" : role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFrom_client_id() {
        return from_client_id == null || from_client_id.length() == 0 ? "" : from_client_id;
    }

    public void setFrom_client_id(String from_client_id) {
        this.from_client_id = from_client_id;
    }

    public String getUser_id() {
        return user_id == null || user_id.length() == 0 ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFrom_client_name() {
        return from_client_name == null || from_client_name.length() == 0 ? "" : from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getTime() {
        return time == null || time.length() == 0 ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
