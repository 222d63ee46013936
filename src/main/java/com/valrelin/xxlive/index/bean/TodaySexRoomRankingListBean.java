/*
 * Holds one ranking row with text identity fields, a coin amount and an int flag. Unlike sibling
 * beans, some getters fall back to another field instead of "", so their results can still be
 * null.
 */
package com.valrelin.xxlive.index.bean;

import android.text.TextUtils;

public class TodaySexRoomRankingListBean {
    private String uid,coin,userid,username,avatar,sex,levelid,peerage_id,nickname;
    private int isTripartite;

    public String getUid() {
        return uid==null||uid.length()==0?"":uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCoin() {
        // A missing coin reads as "0", so a numeric parse of the result needs no empty-string
        // case.
        return coin==null||coin.length()==0?"0":coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getUserid() {
        // Falls back to the raw uid field, not getUid, so with both unset this returns null. For
        // example, userid "" with uid "42" gives "42".
        return TextUtils.isEmpty(userid)?uid:userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        // An unset username yields nickname, which may itself be null.
        return username==null||username.length()==0?nickname:username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar==null||avatar.length()==0?"":avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex==null||sex.length()==0?"":sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevelid() {
        return levelid==null||levelid.length()==0?"":levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getPeerage_id() {
        return peerage_id==null||peerage_id.length()==0?"":peerage_id;
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }

    public int getIsTripartite() {
        // Reads 0 when never set, since the field is a primitive int.
        return isTripartite;
    }

    public void setIsTripartite(int isTripartite) {
        this.isTripartite = isTripartite;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
