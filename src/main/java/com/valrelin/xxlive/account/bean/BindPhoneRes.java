package com.valrelin.xxlive.account.bean;

/**
 * Carries four values that are set once through the constructor and have no setters, so an
 * instance cannot change after it is built. Each getter returns "" for a null field.
 */
public class BindPhoneRes {

    /**
     * areaCode : 区号
     * code : 验证码
     * password : 密码
     * phone : 手机号
     */

    private String areaCode;
    private String code;
    private String password;
    private String phone;

    /**
     * Arguments are stored in the order given, so callers must pass the area code first and the
     * phone last.
     */
    public BindPhoneRes(String areaCode, String code, String password, String phone) {
        this.areaCode = areaCode;
        this.code = code;
        this.password = password;
        this.phone = phone;
    }

    public String getAreaCode() {
        return null == areaCode || areaCode.length() == 0 ? "" : areaCode;
    }

    public String getCode() {
        return null == code || code.length() == 0 ? "" : code;
    }

    public String getPassword() {
        return null == password || password.length() == 0 ? "" : password;
    }

    public String getPhone() {
        return null == phone || phone.length() == 0 ? "" : phone;
    }
}
