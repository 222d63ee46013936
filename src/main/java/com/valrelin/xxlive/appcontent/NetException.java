/*
 * Exception that holds a string code and message for network errors, and its setters replace empty
 * input with defaults.
 */
package com.valrelin.xxlive.appcontent;

import android.text.TextUtils;

/**
 * 网络错误异常类
 */

public class NetException extends Exception {
    private String code;
    private String msg;

    public NetException(Throwable throwable, String msg) {
        this.msg = msg;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Null or empty becomes "", so getCode never returns null once this setter has run.
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Package-private, so only classes in appcontent can change the message.
     */
    void setMsg(String msg) {
        // Null or empty input is replaced by a fixed default message.
        if (TextUtils.isEmpty(msg)) {
            msg = "未知错误";
        }
        this.msg = msg;
    }
}
