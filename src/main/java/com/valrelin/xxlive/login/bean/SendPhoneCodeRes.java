/*
 * Carries areaCode, captchaCode, captchaKey, phone, type and times, all fixed in the constructor
 * with no setters. Every getter returns "" in place of null.
 */
package com.valrelin.xxlive.login.bean;

public class SendPhoneCodeRes {
    private String areaCode, captchaCode, captchaKey, phone, type, times;

    /**
     * Arguments are stored in the same order as the field list, so each position maps directly to
     * the getter of the same name.
     */
    public SendPhoneCodeRes(String areaCode, String captchaCode, String captchaKey, String phone, String type, String times) {
        this.areaCode = areaCode;
        this.captchaCode = captchaCode;
        this.captchaKey = captchaKey;
        this.phone = phone;
        this.type = type;
        this.times = times;
    }

    public String getTimes() {
        return times == null || times.length() == 0 ? "" : times;
    }

    public String getAreaCode() {
        return areaCode == null || areaCode.length() == 0 ? "" : areaCode;
    }

    public String getCaptchaCode() {
        return captchaCode == null || captchaCode.length() == 0 ? "" : captchaCode;
    }

    public String getCaptchaKey() {
        return captchaKey == null || captchaKey.length() == 0 ? "" : captchaKey;
    }

    public String getPhone() {
        return phone == null || phone.length() == 0 ? "" : phone;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }
}
