/*
 * Holds a single signInPo string, and its getter turns null or empty into "" so callers never
 * receive null.
 */
package com.valrelin.xxlive.base;

public class AESBean {
    private String signInPo;

    public AESBean(String signInPo) {
        this.signInPo = signInPo;
    }

    public String getSignInPo() {
        if (signInPo == null || signInPo.length() == 0) {
            return "";
        }
        return signInPo;
    }
}
