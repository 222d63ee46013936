/*
 * Carries a bank card number, bank name, card holder name, verification code and phone number. All
 * five are set once through the constructor, and the getters turn null into "".
 */
package com.valrelin.xxlive.account.bean;

public class SaveBankRes {

    private String bankCardNumber;//银行卡 账号
    private String bankName;//银行名称
    private String cardRealName;//银行真实名称
    private String code;//提现验证参数
    private String userPhone;//手机号

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles and puts
     * values in the wrong fields. The order is card number, bank name, real name, code, phone.
     * There are no setters, so a wrong value means building a new object.
     */
    public SaveBankRes(String bankCardNumber, String bankName, String cardRealName, String code, String userPhone) {
        this.bankCardNumber = bankCardNumber;
        this.bankName = bankName;
        this.cardRealName = cardRealName;
        this.code = code;
        this.userPhone = userPhone;
    }

    public String getBankCardNumber() {
        // Null and "" both give "". The other four getters follow the same rule.
        return bankCardNumber == null || bankCardNumber.length()==0 ? "" : bankCardNumber;
    }

    public String getBankName() {
        return bankName == null || bankName.length()==0 ? "" : bankName;
    }

    public String getCardRealName() {
        return cardRealName == null || cardRealName.length()==0 ? "" : cardRealName;
    }

    public String getCode() {
        return code == null || code.length()==0 ? "" : code;
    }

    public String getUserPhone() {
        return userPhone == null || userPhone.length()==0 ? "" : userPhone;
    }
}
