/*
 * Holds one viewer's pricing and access details, kept as strings and serializable with the
 * LiveListBean that wraps it. Each getter turns a null field into "" so callers can chain on it.
 * Each setter stores its value unchanged. Gson fills the fields by matching JSON keys to field
 * names.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;

public class LiveUserInfoBean implements Serializable {

    private String id;
    private String come;//0当前没有来，1当前有来
    private String online;//在线人数
    private String ptid;//资费标准
    private String ptname;//资费标准名字
    private String plid;//我的资费标准
    /**
     * The codes are strings, so callers compare them as text, e.g. "2".equals(getPrerequisite()).
     * When the value is absent the getter returns "", which matches none of 0, 1 or 2.
     */
    private String prerequisite;//0没限制，1：以时间计费，2：以金币数计费
    private String prerequisite_minute;//前置邀请语
    /**
     * This and preview_time are numbers held as text. Parsing the "" that a missing value yields
     * throws NumberFormatException, so callers must check for "" first.
     */
    private String prerequisite_coin;//观看时消耗多少金币
    private String preview_time;// 30 免费观看时间
    private String bsid;
    private String tips;// 第一次进房顶部需弹出
    private String money;
    private String sid;

    public String getId() {
        // Both null and "" give "", so only a null value actually changes. An unset id reads as
        // "". Every getter here works the same way.
        return id == null || id.length()==0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCome() {
        return come == null || come.length()==0 ? "" : come;
    }

    public void setCome(String come) {
        this.come = come;
    }

    public String getOnline() {
        return online == null || online.length()==0 ? "" : online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getPtid() {
        return ptid == null || ptid.length()==0 ? "" : ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    public String getPtname() {
        return ptname == null || ptname.length()==0 ? "" : ptname;
    }

    public void setPtname(String ptname) {
        this.ptname = ptname;
    }

    public String getPlid() {
        return plid == null || plid.length()==0 ? "" : plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getPrerequisite() {
        return prerequisite == null || prerequisite.length()==0 ? "" : prerequisite;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public String getPrerequisite_minute() {
        return prerequisite_minute == null || prerequisite_minute.length()==0 ? "" : prerequisite_minute;
    }

    public void setPrerequisite_minute(String prerequisite_minute) {
        this.prerequisite_minute = prerequisite_minute;
    }

    public String getPrerequisite_coin() {
        return prerequisite_coin == null || prerequisite_coin.length()==0 ? "" : prerequisite_coin;
    }

    public void setPrerequisite_coin(String prerequisite_coin) {
        this.prerequisite_coin = prerequisite_coin;
    }

    public String getPreview_time() {
        return preview_time == null || preview_time.length()==0 ? "" : preview_time;
    }

    public void setPreview_time(String preview_time) {
        this.preview_time = preview_time;
    }

    public String getBsid() {
        return bsid == null || bsid.length()==0 ? "" : bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getTips() {
        return tips == null || tips.length()==0 ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMoney() {
        return money == null || money.length()==0 ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSid() {
        return sid == null || sid.length()==0 ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
