package com.valrelin.xxlive.appcontent;

/**
 * An answer of the server whose code is not a success; ExceptionApi turns it into a NetException
 * with the same code and message.
 */
public class ServerException extends RuntimeException {
    private final String code;
    private final String msg;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
