/*
 * Carries a code, a new password and a phone value, set once by the constructor with no setters;
 * each getter returns "" for a null or empty field.
 */
package com.valrelin.xxlive.index.bean;

public class ResetPasswordRes {

    private String code;
    private String newPwd;
    private String phone;

    /**
     * Arguments are stored in the order code, newPwd, phone; since all three are String, swapped
     * arguments still compile.
     */
    public ResetPasswordRes(String code, String newPwd, String phone) {
        this.code = code;
        this.newPwd = newPwd;
        this.phone = phone;
    }

    public String getCode() {
        if(code!=null&&code.length()!=0){
            return code;
        }
        return "";
    }

    public String getNewPwd() {
        if(newPwd!=null&&newPwd.length()!=0){
            return newPwd;
        }
        return "";
    }

    public String getPhone() {
        if(phone!=null&&phone.length()!=0){
            return phone;
        }
        return "";
    }
}
