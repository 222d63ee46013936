package com.valrelin.xxlive.account.bean;

/**
 * Bundles a flow token with a signature text, fixed when the object is constructed as there are no
 * setters; each getter returns "" when its field is null.
 */
public class ChangeUserSignRes {

    /**
     * flowToken : 流令牌
     * signature : 签名
     */

    private String flowToken;
    private String signature;

    public ChangeUserSignRes(String flowToken, String signature) {
        this.flowToken = flowToken;
        this.signature = signature;
    }

    public String getFlowToken() {
        return null == flowToken || flowToken.length() == 0 ? "" : flowToken;
    }

    public String getSignature() {
        return null == signature || signature.length() == 0 ? "" : signature;
    }
}
