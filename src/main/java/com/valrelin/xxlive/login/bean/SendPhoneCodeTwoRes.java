package com.valrelin.xxlive.login.bean;

/**
 * SMS request without a captcha (auth/send_sms); sent as JSON and encrypted by the caller.
 */
public class SendPhoneCodeTwoRes {
    private String phone, type, times;

    public SendPhoneCodeTwoRes(String phone, String type, String times) {
        this.phone = phone;
        this.type = type;
        this.times = times;
    }

    public String getPhone() {
        return phone == null || phone.length() == 0 ? "" : phone;
    }

    public String getType() {
        return type == null || type.length() == 0 ? "" : type;
    }

    public String getTimes() {
        return times == null || times.length() == 0 ? "" : times;
    }
}
