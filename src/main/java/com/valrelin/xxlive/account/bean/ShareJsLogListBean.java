/*
 * Carries one share log record whose fields are all kept as Strings. Each getter returns "" when
 * its field is null; an empty string would come back as "" anyway, so only the null case changes
 * the result. Setters store the given reference as is.
 */
package com.valrelin.xxlive.account.bean;

public class ShareJsLogListBean {

    private String id;
    private String userId;
    private String status;
    /**
     * Kept as text, so arithmetic needs parsing first. getAmount gives "" when this is unset, and
     * Integer.parseInt("") or new BigDecimal("") throws NumberFormatException, so check for ""
     * before parsing.
     */
    private String amount;
    private String ip;
    private String bankName;
    private String coinCount;
    private String bankCardNumber;
    private String bankCardRealName;
    /**
     * Both timestamps are held as the raw strings passed to the setters, with no parsing or format
     * check here, so an unset value reads back as "".
     */
    private String createdAt;
    private String updatedAt;

    /**
     * Example: after setAmount(null) this returns "", and after setAmount("12.5") it returns
     * "12.5" unchanged.
     */
    public String getAmount() {
        return amount == null || amount.length()==0 ?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankCardNumber() {
        return bankCardNumber == null || bankCardNumber.length()==0 ?"":bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardRealName() {
        return bankCardRealName == null || bankCardRealName.length()==0 ?"":bankCardRealName;
    }

    public void setBankCardRealName(String bankCardRealName) {
        this.bankCardRealName = bankCardRealName;
    }

    public String getBankName() {
        return bankName == null || bankName.length()==0 ?"":bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCoinCount() {
        return coinCount == null || coinCount.length()==0 ?"":coinCount;
    }

    public void setCoinCount(String coinCount) {
        this.coinCount = coinCount;
    }

    public String getCreatedAt() {
        return createdAt == null || createdAt.length()==0 ?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id == null || id.length()==0 ?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status == null || status.length()==0 ?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIp() {
        return ip == null || ip.length()==0 ?"":ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUpdatedAt() {
        return updatedAt == null || updatedAt.length()==0 ?"":updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId == null || userId.length()==0 ?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
