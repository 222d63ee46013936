/*
 * Carries a device number and a times value that are fixed at construction and have no setters;
 * each getter returns "" in place of a null or empty value.
 */
package com.valrelin.xxlive.index.bean;

public class FreeLoginRes {
    private String times;
    private String deviceNo;

    public FreeLoginRes(String deviceNo, String times) {
        this.deviceNo = deviceNo;
        this.times = times;
    }

    public String getTimes() {
        if(times!=null&&times.length()!=0){
            return times;
        }
        return "";
    }

    public String getDeviceNo() {
        if(deviceNo!=null&&deviceNo.length()!=0){
            return deviceNo;
        }
        return "";
    }
}
