/*
 * Describes one share log entry with four String fields. Each getter returns "" in place of null,
 * so callers can show the value without a null check.
 */
package com.valrelin.xxlive.account.bean;

public class ShareLogListBean {

    private String userPhone;
    /**
     * Stored as text. A numeric read must handle the "" returned when this was never set, because
     * parsing "" throws NumberFormatException.
     */
    private String coinAmount;
    private String status;
    private String createdAt;

    public String getUserPhone() {
        return userPhone ==null || userPhone.length()==0 ?"":userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCoinAmount() {
        return coinAmount ==null || coinAmount.length() ==0 ? "":coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getStatus() {
        return status ==null || status.length()==0 ? "":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt ==null || createdAt.length()==0 ? "" :createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }



}
