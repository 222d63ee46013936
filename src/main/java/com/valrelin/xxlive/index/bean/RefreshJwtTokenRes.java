/*
 * Carries one times value set only by the constructor; getTimes returns "" when it is null or
 * empty.
 */
package com.valrelin.xxlive.index.bean;

public class RefreshJwtTokenRes {
    private String times;

    public RefreshJwtTokenRes(String times) {
        this.times = times;
    }

    public String getTimes() {
        if(times!=null&&times.length()!=0){
            return times;
        }
        return "";
    }

}
