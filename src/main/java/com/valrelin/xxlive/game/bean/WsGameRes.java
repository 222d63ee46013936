/*
 * Holds a method name and an access token fixed by the constructor. There are no setters, and each
 * getter returns an empty string for null.
 */
package com.valrelin.xxlive.game.bean;

public class WsGameRes {
    private String methodName;
    private String accessToken;

    public WsGameRes(String methodName, String accessToken) {
        this.methodName = methodName;
        this.accessToken = accessToken;
    }

    public String getMethodName() {
        return methodName == null || methodName.length() == 0 ? "" : methodName;
    }

    public String getAccessToken() {
        return accessToken == null || accessToken.length() == 0 ? "" : accessToken;
    }
}
