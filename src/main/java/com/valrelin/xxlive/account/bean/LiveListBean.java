/*
 * Holds one entry of a live-stream list as Gson fills it from JSON: room numbers, the streamer's
 * profile, location, counts and status codes, all kept as strings. Setters store whatever they
 * get, including null. The String getters turn null into "", so callers never get a null string
 * from them. getLimit never returns null, but getLiveInfoBean can. Gson matches JSON keys to field
 * names by default, so renaming a field changes which key fills it. The one exception is
 * myPrivate, which has its key pinned by @SerializedName.
 */
package com.valrelin.xxlive.account.bean;

import com.google.gson.annotations.SerializedName;
import com.valrelin.xxlive.index.bean.RoomInfoBean;

import java.io.Serializable;

/**
 * Serializable lets a whole entry be written out with its fields. LiveUserInfoBean is Serializable
 * as well, so the limit field can be written out with it.
 */
public class LiveListBean implements Serializable {

    private String id;
    private String curroomnum;
    private String sid;//房间id
    private String flaseroomnum;
    private String city;
    private String province;
    private String online;//在线人数
    private String sort_video_score;
    /**
     * Status codes such as broadcasting, adtype and video_status stay strings, so callers compare
     * them with string equality, as in "1".equals(getBroadcasting()). A missing value reads as ""
     * and matches none of the codes.
     */
    private String broadcasting;//0 是PK，1 正常
    private String roomTitle;
    private String avatar;
    private String snap;//头像
    /**
     * Unlike the string fields, this object has no fallback in its getter, so callers must check
     * it for null.
     */
    private RoomInfoBean liveInfoBean;
    private String nickname;//昵称
    private String is_attention;//是否关注
    private String starttime;//开始时间
    private String bsid;
    /**
     * When this is null, getLimit returns a new empty LiveUserInfoBean on every call without
     * storing it. Values set on that returned object are lost, and two calls give two different
     * objects.
     */
    private LiveUserInfoBean limit;//非空判断
    private String channel_id;//渠道号
    private String copyright;
    private String is_scroll;//true 首页打赏轮播飘绿条
    private String avatartime;//头像修改时间戳
    private String toy_status;//当前是否在玩玩具 0=没在玩 1=在玩
    /**
     * A primitive int, so it is 0 when the JSON leaves it out. A missing value and an explicit 0
     * can't be told apart.
     */
    private int isTripartite;
    private String adtype;//广告类型  0为列表信息    1为广告信息    2为渠道广告信息
    /**
     * private is a Java keyword and can't be a field name, so this annotation makes Gson read and
     * write the JSON key "private" into myPrivate.
     */
    @SerializedName("private")
    private String myPrivate;// 0公开,1私密
    private String video_status;//0 初始,1:直播,2离线
    private String sort_no;
    private String lob_no;
    private String last_week_rank;

    public int getIsTripartite() {
        return isTripartite;
    }

    public void setIsTripartite(int isTripartite) {
        this.isTripartite = isTripartite;
    }

    public RoomInfoBean getLiveInfoBean() {
        return liveInfoBean;
    }

    public void setLiveInfoBean(RoomInfoBean liveInfoBean) {
        this.liveInfoBean = liveInfoBean;
    }

    public String getId() {
        // The test maps both null and "" to "", so in effect only null changes. An id that was
        // never set, or set to null, reads as "". Every String getter in this class uses the same
        // pattern.
        return id == null || id.length()==0 ? "" : id;
    }

    public void setId(String id) {
        // The raw value is stored unchanged, null included. Normalising happens only when the
        // value is read.
        this.id = id;
    }

    public String getCurroomnum() {
        return curroomnum == null || curroomnum.length()==0 ? "" : curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getSid() {
        return sid == null || sid.length()==0 ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getFlaseroomnum() {
        return flaseroomnum == null || flaseroomnum.length()==0 ? "" : flaseroomnum;
    }

    public void setFlaseroomnum(String flaseroomnum) {
        this.flaseroomnum = flaseroomnum;
    }

    public String getCity() {
        return city == null || city.length()==0 ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province == null || province.length()==0 ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getOnline() {
        // The count is text, and Integer.parseInt("") throws NumberFormatException. Code that
        // parses this getter's result must therefore handle the "" returned for a missing value.
        return online == null || online.length()==0 ? "" : online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getSort_video_score() {
        return sort_video_score == null || sort_video_score.length()==0 ? "" : sort_video_score;
    }

    public void setSort_video_score(String sort_video_score) {
        this.sort_video_score = sort_video_score;
    }

    public String getBroadcasting() {
        return broadcasting == null || broadcasting.length()==0 ? "" : broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    public String getRoomTitle() {
        return roomTitle == null || roomTitle.length()==0 ? "" : roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getAvatar() {
        return avatar == null || avatar.length()==0 ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSnap() {
        return snap == null || snap.length()==0 ? "" : snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    public String getNickname() {
        return nickname == null || nickname.length()==0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIs_attention() {
        return is_attention == null || is_attention.length()==0 ? "" : is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getStarttime() {
        return starttime == null || starttime.length()==0 ? "" : starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getBsid() {
        return bsid == null || bsid.length()==0 ? "" : bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getChannel_id() {
        return channel_id == null || channel_id.length()==0 ? "" : channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCopyright() {
        return copyright == null || copyright.length()==0 ? "" : copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public LiveUserInfoBean getLimit() {
        // This is the non-null fallback for limit, so chained calls like getLimit().getPtid()
        // can't throw on a missing limit and give "" instead.
        return limit==null ? new LiveUserInfoBean() : limit;
    }

    public void setLimit(LiveUserInfoBean limit) {
        this.limit = limit;
    }

    public String getToy_status() {
        return toy_status == null || toy_status.length()==0 ? "" : toy_status;
    }

    public void setToy_status(String toy_status) {
        this.toy_status = toy_status;
    }

    public String getAdtype() {
        return adtype == null || adtype.length()==0 ? "" : adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getIs_scroll() {
        return is_scroll == null || is_scroll.length()==0 ? "" : is_scroll;
    }

    public void setIs_scroll(String is_scroll) {
        this.is_scroll = is_scroll;
    }

    public String getAvatartime() {
        return avatartime == null || avatartime.length()==0 ? "" : avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getMyPrivate() {
        // Returns the value carried under the JSON key "private", with null turned into "".
        return myPrivate == null || myPrivate.length()==0 ? "" : myPrivate;
    }

    public void setMyPrivate(String myPrivate) {
        this.myPrivate = myPrivate;
    }

    public String getVideo_status() {
        return video_status == null || video_status.length()==0 ? "" : video_status;
    }

    public void setVideo_status(String video_status) {
        this.video_status = video_status;
    }

    public String getSort_no() {
        return sort_no == null || sort_no.length()==0 ? "" : sort_no;
    }

    public void setSort_no(String sort_no) {
        this.sort_no = sort_no;
    }

    public String getLob_no() {
        return lob_no == null || lob_no.length()==0 ? "" : lob_no;
    }

    public void setLob_no(String lob_no) {
        this.lob_no = lob_no;
    }

    public String getLast_week_rank() {
        return last_week_rank == null || last_week_rank.length()==0 ? "" : last_week_rank;
    }

    public void setLast_week_rank(String last_week_rank) {
        this.last_week_rank = last_week_rank;
    }
}
