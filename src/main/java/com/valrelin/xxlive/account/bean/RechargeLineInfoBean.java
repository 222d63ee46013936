/*
 * Holds one recharge contact: phone, nickname, messaging handles, an online flag, an amount tier,
 * a link, a login name and an id, all as strings filled from JSON by field name. The class is
 * Serializable, and each getter turns a null field into "" so callers can use the values without
 * null checks.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;

public class RechargeLineInfoBean implements Serializable {

    private String phone;// 手机号
    private String nickname;//昵称
    private String qq;//qq号
    private String wechat;//微信号
    /**
     * Here 0 means online, so a missing flag, which reads as "", is neither online nor offline.
     * Compare with "0".equals(...) rather than testing for "1".
     */
    private String onLineFlag;//是否在线  0在线，1不在线
    private String coinAmount;// 充值金额档位额
    private String customerUrl;//当前在线客服链接
    private String loginName;//登录名
    private String proxyUserId;//代理用户Id

    public String getPhone() {
        // Both null and "" give "", so only null changes. Every getter in this class uses this
        // same rule.
        return phone == null || phone.length()==0 ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname == null || nickname.length()==0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq == null || qq.length()==0 ? "" : qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat == null || wechat.length()==0 ? "" : wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getOnLineFlag() {
        return onLineFlag == null || onLineFlag.length()==0 ? "" : onLineFlag;
    }

    public void setOnLineFlag(String onLineFlag) {
        this.onLineFlag = onLineFlag;
    }

    public String getCoinAmount() {
        // The amount is text, and parsing the "" returned when it is missing throws
        // NumberFormatException.
        return coinAmount == null || coinAmount.length()==0 ? "" : coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getCustomerUrl() {
        return customerUrl == null || customerUrl.length()==0 ? "" : customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getLoginName() {
        return loginName == null || loginName.length()==0 ? "" : loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getProxyUserId() {
        return proxyUserId == null || proxyUserId.length()==0 ? "" : proxyUserId;
    }

    public void setProxyUserId(String proxyUserId) {
        this.proxyUserId = proxyUserId;
    }
}
