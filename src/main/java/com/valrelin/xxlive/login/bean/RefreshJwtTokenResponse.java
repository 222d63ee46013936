/*
 * The fields have no setters or defaults, so any field the reader does not fill stays null, data
 * included, and callers have to check before reading the tokens.
 */
package com.valrelin.xxlive.login.bean;

/**
 * Answer of user/refresh/jwt, read by hand: {code, msg, data: {jwtToken, flowToken}}.
 */
public class RefreshJwtTokenResponse {
    private String code;
    private String msg;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String jwtToken;
        private String flowToken;

        public String getJwtToken() {
            return jwtToken;
        }

        public String getFlowToken() {
            return flowToken;
        }
    }
}
