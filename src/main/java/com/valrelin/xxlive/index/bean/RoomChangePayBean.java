/*
 * Holds seven string values: type, room_id, ptid, money, serverTime, prerequisite and content.
 * Each getter returns "" when its field is null or empty, and each setter stores its argument
 * unchanged, so no getter returns null.
 */
package com.valrelin.xxlive.index.bean;

public class RoomChangePayBean {
    private String type;
    private String room_id;
    private String ptid;
    /**
     * money and serverTime are text; code that parses them must allow for "", which
     * Integer.parseInt and Long.parseLong both reject with NumberFormatException.
     */
    private String money;
    private String serverTime;
    private String prerequisite;
    private String content;

    public String getType() {
        if(type!=null&&type.length()!=0){
            return type;
        }
        return "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        if(room_id!=null&&room_id.length()!=0){
            return room_id;
        }
        return "";
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getServerTime() {
        if(serverTime!=null&&serverTime.length()!=0){
            return serverTime;
        }
        return "";
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getPtid() {
        if(ptid!=null&&ptid.length()!=0){
            return ptid;
        }
        return "";
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    /**
     * Returns the text as set, with no rounding or formatting; "5.50" stays "5.50" rather than
     * becoming 5.5.
     */
    public String getMoney() {
        if(money!=null&&money.length()!=0){
            return money;
        }
        return "";
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * An unset prerequisite and one set to "" read the same, so callers cannot tell them apart
     * through this getter.
     */
    public String getPrerequisite() {
        if(prerequisite!=null&&prerequisite.length()!=0){
            return prerequisite;
        }
        return "";
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public String getContent() {
        if(content!=null&&content.length()!=0){
            return content;
        }
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }
}
