package com.valrelin.xxlive.account.bean;

/**
 * Bundles a flow token with a sex value as text, fixed at construction with no setters; the
 * getters return "" in place of null.
 */
public class ChangeUserSexRes {

    /**
     * flowToken : 流令牌
     * sex : 性别
     */

    private String flowToken;
    private String sex;

    public ChangeUserSexRes(String flowToken, String sex) {
        this.flowToken = flowToken;
        this.sex = sex;
    }

    public String getFlowToken() {
        return null == flowToken || flowToken.length() == 0 ? "" : flowToken;
    }

    public String getSex() {
        return null == sex || sex.length() == 0 ? "" : sex;
    }
}
