/*
 * Holds one server answer: a String code and msg beside the typed data payload. The getters and
 * setters only read and write the fields.
 */
package com.valrelin.xxlive.base;

/**
 * Response wrapper of the app's server: {code, msg, data}.
 */
public class HttpDataRes<T> {

    private T data;
    private String code;
    private String msg;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
