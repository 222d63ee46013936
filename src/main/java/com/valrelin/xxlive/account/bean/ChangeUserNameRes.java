package com.valrelin.xxlive.account.bean;

/**
 * Bundles a flow token and a new name that are fixed at construction, since there are no setters;
 * each getter returns "" in place of null.
 */
public class ChangeUserNameRes {

    /**
     * flowToken : 流令牌
     * name : 昵称
     */

    private String flowToken;
    private String name;

    public ChangeUserNameRes(String flowToken, String name) {
        this.flowToken = flowToken;
        this.name = name;
    }

    public String getFlowToken() {
        return null == flowToken || flowToken.length() == 0 ? "" : flowToken;
    }

    public String getName() {
        return null == name || name.length() == 0 ? "" : name;
    }
}
