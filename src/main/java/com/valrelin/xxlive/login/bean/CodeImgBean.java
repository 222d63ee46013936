/*
 * Holds a key and verCode pair, and its getters turn a null or empty value into "", so callers
 * never get null.
 */
package com.valrelin.xxlive.login.bean;

public class CodeImgBean {
    private String key;
    private String verCode;

    public String getKey() {
        return key == null || key.length() == 0 ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVerCode() {
        return verCode == null || verCode.length() == 0 ? "" : verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
