/*
 * Keeps the account identifiers, tokens, sign-up flags, followed user ids and visitor id that make
 * up a login result. Every getter replaces a missing value with a non-null default: "" for
 * strings, false for the flags and an empty array for the follow list. Setters store values
 * unchanged, so a null set here is only hidden when it is read.
 */
package com.valrelin.xxlive.login.bean;

import android.text.TextUtils;

public class LoginInfoBean {
    private String accId;
    private String netIMToken;
    private String flowToken;
    private String flowUserId;
    private String jwtToken;
    private String token;
    private String userId;
    private String uuidKey;
    private String nickName;
    /**
     * Both flags are boxed Booleans, so they can stay null when the data leaves them out. Their
     * getters report that case as false.
     */
    private Boolean signUpUpFlag;
    private Boolean signUpFlag;
    private String[] followUserIdList;
    private String visitorUuid;

    /**
     * Returns false for null, so an absent flag reads the same as an explicit false.
     */
    public Boolean getSignUpFlag() {
        return signUpFlag == null ? false : signUpFlag;
    }

    public void setSignUpFlag(Boolean signUpFlag) {
        this.signUpFlag = signUpFlag;
    }

    public Boolean getSignUpUpFlag() {
        return signUpUpFlag == null ? false : signUpUpFlag;
    }

    public void setSignUpUpFlag(Boolean signUpUpFlag) {
        this.signUpUpFlag = signUpUpFlag;
    }

    public String getNickName() {
        return nickName == null || nickName.length() == 0 ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * When no list is set, this returns a new empty array on each call. Otherwise it returns the
     * stored array itself, so changing its elements changes this bean.
     */
    public String[] getFollowUserIdList() {
        return followUserIdList == null ? new String[]{} : followUserIdList;
    }

    public void setFollowUserIdList(String[] followUserIdList) {
        this.followUserIdList = followUserIdList;
    }

    public String getJwtToken() {
        return jwtToken == null || jwtToken.length() == 0 ? "" : jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getFlowUserId() {
        return flowUserId == null || flowUserId.length() == 0 ? "" : flowUserId;
    }

    public void setFlowUserId(String flowUserId) {
        this.flowUserId = flowUserId;
    }

    public String getFlowToken() {
        return flowToken == null || flowToken.length() == 0 ? "" : flowToken;
    }

    public void setFlowToken(String flowToken) {
        this.flowToken = flowToken;
    }

    public String getUserId() {
        return userId == null || userId.length() == 0 ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token == null || token.length() == 0 ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuidKey() {
        return uuidKey == null || uuidKey.length() == 0 ? "" : uuidKey;
    }

    public void setUuidKey(String uuidKey) {
        this.uuidKey = uuidKey;
    }

    public String getAccId() {
        return accId == null || accId.length() == 0 ? "" : accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNetIMToken() {
        return netIMToken == null || netIMToken.length() == 0 ? "" : netIMToken;
    }

    public void setNetIMToken(String netIMToken) {
        this.netIMToken = netIMToken;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the result here is always non-null, as with
     * the other string getters.
     */
    public String getVisitorUuid() {
        return TextUtils.isEmpty(this.visitorUuid) ? "" : this.visitorUuid;
    }

    public void setVisitorUuid(String visitorUuid) {
        this.visitorUuid = visitorUuid;
    }
}
