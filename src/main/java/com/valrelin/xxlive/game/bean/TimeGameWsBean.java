/*
 * Holds a method name and an access token set once by the constructor. With no setters the pair
 * cannot change afterwards, and both getters return an empty string for null.
 */
package com.valrelin.xxlive.game.bean;

public class TimeGameWsBean {
    private String methodName;
    private String accessToken;

    public TimeGameWsBean(String methodName, String accessToken) {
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
