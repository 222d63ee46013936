/*
 * Holds one entry of a live search list as fourteen text fields, each kept exactly as set. Every
 * getter follows one rule: a null field reads as "", while any other value, including whitespace,
 * comes back untouched. Setters accept null, so a field cleared after being set reads the same as
 * one never set.
 */
package com.valrelin.xxlive.index.bean;

public class SearchLiveListBean {
    /**
     * None of these fields is parsed; broadcasting or is_attention stays whatever text was stored,
     * so a caller comparing it must match that exact text.
     */
    private String id,nickname,peerage_id,sex,sign,avatar,broadcasting,curroomnum
            ,channel_id,emceelevel,level,is_attention,snap,intro;

    public String getIntro() {
        // Only null is really replaced here, since a stored "" is returned as "" anyway.
        return intro==null||intro.length()==0?"": intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getId() {
        return id==null||id.length()==0?"": id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname==null||nickname.length()==0?"": nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPeerage_id() {
        return peerage_id==null||peerage_id.length()==0?"": peerage_id;
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }

    public String getSex() {
        return sex==null||sex.length()==0?"": sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign==null||sign.length()==0?"": sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAvatar() {
        return avatar==null||avatar.length()==0?"": avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBroadcasting() {
        return broadcasting==null||broadcasting.length()==0?"": broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    public String getCurroomnum() {
        return curroomnum==null||curroomnum.length()==0?"": curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getChannel_id() {
        return channel_id==null||channel_id.length()==0?"": channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getEmceelevel() {
        return emceelevel==null||emceelevel.length()==0?"": emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getLevel() {
        return level==null||level.length()==0?"": level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * A missing value reads as "", not as any flag text, so a check against a specific flag string
     * treats unset as not matching.
     */
    public String getIs_attention() {
        return is_attention==null||is_attention.length()==0?"": is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getSnap() {
        return snap==null||snap.length()==0?"": snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }
}
