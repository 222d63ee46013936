package com.valrelin.xxlive.login.bean;

/**
 * Server time: t is the time in milliseconds, as text.
 */
public class TBTimeBean {
    private String t;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
