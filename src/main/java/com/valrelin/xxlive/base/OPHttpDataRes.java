/*
 * Generic response envelope holding a data payload and an extend payload, both of type T, plus a
 * string code and a message.
 */
package com.valrelin.xxlive.base;

public class OPHttpDataRes<T> {

    private T data;
    private String code;
    private String msg;

    private T extend;

    public T getExtend() {
        return extend;
    }

    public void setExtend(T extend) {
        this.extend = extend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    /**
     * A null code is stored as an empty string, but the field starts null, so getCode returns null
     * until setCode is called.
     */
    public void setCode(String code) {
        if (code == null) {
            code = "";
        }
        this.code = code;
    }

    public String getMsg() {
        // Null and empty messages both read back as an empty string.
        if (msg == null || msg.length() == 0) {
            return "";
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
