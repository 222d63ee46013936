/*
 * Carries eight string values, all fixed in the constructor, with no setters. Each getter returns
 * "" when its value is null or empty, so nothing read from it is null.
 */
package com.valrelin.xxlive.login.bean;

public class RegisterAccountRes {
    private String areaCode, code, inviteUserId, password, phone,inviteCode,channelCode,times;

    /**
     * The sixth argument is stored as channelCode and the seventh as inviteCode, which is the
     * reverse of their order in the field list. Callers must pass them in the parameter order.
     */
    public RegisterAccountRes(String areaCode, String code, String inviteUserId, String password, String phone,String channelCode,String inviteCode, String times) {
        this.areaCode = areaCode;
        this.code = code;
        this.inviteUserId = inviteUserId;
        this.password = password;
        this.phone = phone;
        this.inviteCode = inviteCode;
        this.channelCode = channelCode;
        this.times = times;
    }

    public String getTimes() {
        return times == null || times.length() == 0 ? "" : times;
    }

    public String getChannelCode() {
        return channelCode==null||channelCode.length()==0?"":channelCode;
    }

    public String getInviteCode() {
        return inviteCode==null||inviteCode.length()==0?"":inviteCode;
    }

    public String getAreaCode() {
        return areaCode==null||areaCode.length()==0?"":areaCode;
    }

    public String getCode() {
        return code==null||code.length()==0?"":code;
    }

    public String getInviteUserId() {
        return inviteUserId==null||inviteUserId.length()==0?"":inviteUserId;
    }

    public String getPassword() {
        return password==null||password.length()==0?"":password;
    }

    public String getPhone() {
        return phone==null||phone.length()==0?"":phone;
    }
}
