/*
 * Describes one payment passage: its ids, codes, type and status strings, a tip, timestamps and
 * the list of amounts it offers, plus a checked flag. The class is Serializable, and its getters
 * give "", false or an empty array in place of null.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;

public class RechargePassagewayBean implements Serializable {

    private Boolean isCheck;
    private String agentType;//1：用户充值    2：代理商提现
    /**
     * A separate string with no link to amountList. It is never worked out from amountList.length,
     * so the two can disagree.
     */
    private String amountListSize;//充值金额数
    private String createdAt;
    private String id;
    private String merchantCode;
    private String name;
    private String orderId;
    /**
     * Both codes stay strings, so compare them with equals. A missing value reads as "" and
     * matches none of the listed codes.
     */
    private String passageType;//渠道类型：1、微信；2、支付宝是；3、银行卡
    private String status;//状态。0=添加中，1=待审核，2=审核通过，3=审核不通过；
    private String tips;
    private String updatedAt;
    private String[] amountList;
    private String platformCode;//1:官方,2第三方

    public String getPlatformCode() {
        return platformCode==null || platformCode.length()==0 ? "" :platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public Boolean getCheck() {
        // Null and false both give false, and only an explicit true gives true.
        return isCheck==null || !isCheck ? false : true;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getAgentType() {
        return agentType==null || agentType.length()==0 ? "" : agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getAmountListSize() {
        return amountListSize==null || amountListSize.length()==0 ? "" : amountListSize;
    }

    public void setAmountListSize(String amountListSize) {
        this.amountListSize = amountListSize;
    }

    public String getCreatedAt() {
        return createdAt==null || createdAt.length()==0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id==null || id.length()==0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantCode() {
        return merchantCode==null || merchantCode.length()==0 ? "" : merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getName() {
        return name==null || name.length()==0 ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId==null || orderId.length()==0 ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPassageType() {
        return passageType==null || passageType.length()==0 ? "" : passageType;
    }

    public void setPassageType(String passageType) {
        this.passageType = passageType;
    }

    public String getStatus() {
        return status==null || status.length()==0 ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips==null || tips.length()==0 ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdatedAt() {
        return updatedAt==null || updatedAt.length()==0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String[] getAmountList() {
        // A null array yields a new zero-length array on each call. A set array is returned as the
        // same reference, so changing its elements changes this bean.
        return amountList==null ? (new String[]{}) : amountList;
    }

    public void setAmountList(String[] amountList) {
        this.amountList = amountList;
    }
}
