/*
 * Holds one bank card record tied to a user. Every field is a String, and every getter returns ""
 * in place of null. It implements Serializable, which lets a serialized UserInfoBean carry it in
 * its bankCard field.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;

/**
 * A bean built with no setters called, as UserInfoBean.getBankCard builds when its field is null,
 * reads "" from every getter.
 */
public class UserInfoBankBean implements Serializable{

    private String id;
    /**
     * The card number is stored and returned exactly as set, with no masking or format check in
     * this class.
     */
    private String bankCardNumber;
    private String bankName;
    private String cardRealName;
    private String userPhone;
    private String userId;
    private String createdAt;
    private String updatedAt;

    public String getBankCardNumber() {
        return bankCardNumber==null || bankCardNumber.length()==0 ?"":bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName==null || bankName.length()==0 ?"":bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardRealName() {
        return cardRealName==null || cardRealName.length()==0 ?"":cardRealName;
    }

    public void setCardRealName(String cardRealName) {
        this.cardRealName = cardRealName;
    }

    public String getCreatedAt() {
        return createdAt==null || createdAt.length()==0 ?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id==null || id.length()==0 ?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt==null || updatedAt.length()==0 ?"":updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId==null || userId.length()==0 ?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone==null || userPhone.length()==0 ?"":userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


}
