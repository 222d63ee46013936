/*
 * Holds a response code and message. The setters store an empty string in place of null, but the
 * getters return the field as it is, so they return null before any set.
 */
package com.valrelin.xxlive.appcontent;

public class BaseDataRes {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = null == msg ? "" : msg;
    }
}
