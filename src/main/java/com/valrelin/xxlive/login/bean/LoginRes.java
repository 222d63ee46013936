/*
 * Carries phone, password and times values set only in the constructor. There are no setters, and
 * each getter returns "" in place of null.
 */
package com.valrelin.xxlive.login.bean;

public class LoginRes {
    private String phone, password, times;

    public LoginRes(String phone, String password, String times) {
        this.phone = phone;
        this.password = password;
        this.times = times;
    }

    public String getTimes() {
        return times == null || times.length() == 0 ? "" : times;
    }

    public String getPassword() {
        return password == null || password.length() == 0 ? "" : password;
    }

    public String getPhone() {
        return phone == null || phone.length() == 0 ? "" : phone;
    }
}
