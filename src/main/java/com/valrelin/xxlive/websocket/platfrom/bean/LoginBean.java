/*
 * Outgoing socket message holding method, token and userId as strings; it has setters only.
 */
package com.valrelin.xxlive.websocket.platfrom.bean;

/**
 * 登录bean: binds the socket to the user.
 */
public class LoginBean {
    private String method;
    private String token;
    private String userId;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
