package com.valrelin.xxlive.account.bean;

/**
 * Groups two tokens, two user ids and a host address, all fixed by the constructor since there are
 * no setters. Each getter returns "" instead of null.
 */
public class JsUserInfoRes {

    /**
     * userToken : 用户无状态token
     * flowToken : 用户流令牌
     * userID : 用户id
     * flowUserID : 流用户id
     * hostUrl : 地址域名
     */

    private String userToken;
    private String flowToken;
    private String userID;
    private String flowUserID;
    private String hostUrl;

    /**
     * Arguments are assigned in parameter order, and all five are Strings, so swapping two at a
     * call site still compiles; the order is userToken, flowToken, userID, flowUserID, hostUrl.
     */
    public JsUserInfoRes(String userToken, String flowToken, String userID, String flowUserID, String hostUrl) {
        this.userToken = userToken;
        this.flowToken = flowToken;
        this.userID = userID;
        this.flowUserID = flowUserID;
        this.hostUrl = hostUrl;
    }

    public String getHostUrl() {
        return null == hostUrl || hostUrl.length() == 0 ? "" : hostUrl;
    }

    public String getUserToken() {
        return null == userToken || userToken.length() == 0 ? "" : userToken;
    }

    public String getFlowToken() {
        return null == flowToken || flowToken.length() == 0 ? "" : flowToken;
    }

    public String getUserID() {
        return null == userID || userID.length() == 0 ? "" : userID;
    }

    public String getFlowUserID() {
        return null == flowUserID || flowUserID.length() == 0 ? "" : flowUserID;
    }
}
