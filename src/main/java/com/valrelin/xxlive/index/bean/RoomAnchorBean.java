/*
 * Holds thirty-two String values and one Boolean, each with a getter and a setter. A String that
 * is null or empty reads as "", and is_legend reads as false when null, so no getter returns null.
 * Setters store their arguments as given, so this fallback happens only on read. The class is
 * Serializable but declares no serialVersionUID, so the runtime derives one from the class
 * structure; adding, removing or retyping a field changes that value, and forms serialized earlier
 * then fail to load.
 */
package com.valrelin.xxlive.index.bean;

import java.io.Serializable;

/**
 * Every field type (String and Boolean) is itself Serializable, so default serialization writes
 * all fields, nulls included.
 */
public class RoomAnchorBean implements Serializable {

    private String peerage_id;
    private String level;
    private String approvetype;
    private String sign;
    private String id;
    private String sex;
    private String intro;
    private String nickname;
    private String city;
    private String avatartime;
    private String birthday;
    private String province;
    private String following;
    /**
     * followers and followers_cnt, like following and followees_cnt, are separate fields; setting
     * one never updates the other, so they can disagree.
     */
    private String followers_cnt;
    private String followers;
    private String followees_cnt;
    private String curroomnum;
    /**
     * The only non-String field; it is a Boolean so that it can be null, which getIs_legend
     * reports as false.
     */
    private Boolean is_legend;
    private String toy_status;
    private String toy_enabled;
    private String starttime;
    private String avatar;
    private String snap;
    private String is_attention;
    private String age;
    private String beanorignal;
    private String isHit;
    private String professional;
    private String emotion;
    private String broadcasting;
    private String approveid;
    private String spendcoin;
    private String emceelevel;

    /**
     * Same rule as every String getter here: return the field when it is non-null and non-empty,
     * otherwise ""; for example, after setId(null) or setId("") this returns "".
     */
    public String getId() {
        if(id!=null&&id.length()!=0){
            return id;
        }
        return "";
    }

    /**
     * Stores the argument without checks; a later getId still never returns null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        if(sex!=null&&sex.length()!=0){
            return sex;
        }
        return "";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntro() {
        if(intro!=null&&intro.length()!=0){
            return intro;
        }
        return "";
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        if(nickname!=null&&nickname.length()!=0){
            return nickname;
        }
        return "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        if(city!=null&&city.length()!=0){
            return city;
        }
        return "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatartime() {
        if(avatartime!=null&&avatartime.length()!=0){
            return avatartime;
        }
        return "";
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    /**
     * birthday, starttime and avatartime are plain strings and are not parsed here; a caller that
     * parses them as dates or numbers must handle "".
     */
    public String getBirthday() {
        if(birthday!=null&&birthday.length()!=0){
            return birthday;
        }
        return "";
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProfessional() {
        if(professional!=null&&professional.length()!=0){
            return professional;
        }
        return "";
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEmotion() {
        if(emotion!=null&&emotion.length()!=0){
            return emotion;
        }
        return "";
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getProvince() {
        if(province!=null&&province.length()!=0){
            return province;
        }
        return "";
    }

    public void setProvince(String province) {
        this.province = province;
    }


    /**
     * Accessors keep the field names' underscores, as in getPeerage_id and getIs_legend; anything
     * that matches properties by name depends on this spelling.
     */
    public String getPeerage_id() {
        if(peerage_id!=null&&peerage_id.length()!=0){
            return peerage_id;
        }
        return "";
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }


    public String getSign() {
        if(sign!=null&&sign.length()!=0){
            return sign;
        }
        return "";
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public String getFollowers() {
        if(followers!=null&&followers.length()!=0){
            return followers;
        }
        return "";
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    /**
     * The count is text, so Integer.parseInt(getFollowers_cnt()) throws NumberFormatException when
     * the value is unset, because "" is not a number.
     */
    public String getFollowers_cnt() {
        if(followers_cnt!=null&&followers_cnt.length()!=0){
            return followers_cnt;
        }
        return "";
    }

    public void setFollowers_cnt(String followers_cnt) {
        this.followers_cnt = followers_cnt;
    }

    public String getFollowing() {
        if(following!=null&&following.length()!=0){
            return following;
        }
        return "";
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getFollowees_cnt() {
        if(followees_cnt!=null&&followees_cnt.length()!=0){
            return followees_cnt;
        }
        return "";
    }


    public void setFollowees_cnt(String followees_cnt) {
        this.followees_cnt = followees_cnt;
    }

    /**
     * broadcasting is a String, not a boolean, so callers must compare its text; "" stands for
     * both unset and empty.
     */
    public String getBroadcasting() {
        if(broadcasting!=null&&broadcasting.length()!=0){
            return broadcasting;
        }
        return "";
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    /**
     * curroomnum is returned as text, so a value such as "007" keeps its leading zeros.
     */
    public String getCurroomnum() {
        if(curroomnum!=null&&curroomnum.length()!=0){
            return curroomnum;
        }
        return "";
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }


    /**
     * toy_enabled and toy_status are independent strings; this class does not tie one value to the
     * other.
     */
    public String getToy_enabled() {
        if(toy_enabled!=null&&toy_enabled.length()!=0){
            return toy_enabled;
        }
        return "";
    }

    public void setToy_enabled(String toy_enabled) {
        this.toy_enabled = toy_enabled;
    }

    public String getToy_status() {
        if(toy_status!=null&&toy_status.length()!=0){
            return toy_status;
        }
        return "";
    }

    public void setToy_status(String toy_status) {
        this.toy_status = toy_status;
    }

    public String getStarttime() {
        if(starttime!=null&&starttime.length()!=0){
            return starttime;
        }
        return "";
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getAvatar() {
        if(avatar!=null&&avatar.length()!=0){
            return avatar;
        }
        return "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSnap() {
        if(snap!=null&&snap.length()!=0){
            return snap;
        }
        return "";
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    /**
     * is_attention and isHit are String flags rather than booleans; an unset value reads as "" and
     * matches no non-empty flag text.
     */
    public String getIs_attention() {
        if(is_attention!=null&&is_attention.length()!=0){
            return is_attention;
        }
        return "";
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIsHit() {
        if(isHit!=null&&isHit.length()!=0){
            return isHit;
        }
        return "";
    }

    public void setIsHit(String isHit) {
        this.isHit = isHit;
    }

    /**
     * emceelevel and level are separate fields, and neither getter falls back to the other when
     * empty.
     */
    public String getEmceelevel() {
        if(emceelevel!=null&&emceelevel.length()!=0){
            return emceelevel;
        }
        return "";
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }


    public String getLevel() {
        if(level!=null&&level.length()!=0){
            return level;
        }
        return "";
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * age is stored as text, separately from birthday; nothing here derives one from the other.
     */
    public String getAge() {
        if(age!=null&&age.length()!=0){
            return age;
        }
        return "";
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getApproveid() {
        if(approveid!=null&&approveid.length()!=0){
            return approveid;
        }
        return "";
    }

    public void setApproveid(String approveid) {
        this.approveid = approveid;
    }

    public String getBeanorignal() {
        if(beanorignal!=null&&beanorignal.length()!=0){
            return beanorignal;
        }
        return "";
    }

    public void setBeanorignal(String beanorignal) {
        this.beanorignal = beanorignal;
    }

    /**
     * spendcoin and beanorignal are Strings; if they hold numbers, compare them after parsing,
     * since as text "100" orders before "99".
     */
    public String getSpendcoin() {
        if(spendcoin!=null&&spendcoin.length()!=0){
            return spendcoin;
        }
        return "";
    }

    public void setSpendcoin(String spendcoin) {
        this.spendcoin = spendcoin;
    }


    public String getApprovetype() {
        if(approvetype!=null&&approvetype.length()!=0){
            return approvetype;
        }
        return "";
    }

    public void setApprovetype(String approvetype) {
        this.approvetype = approvetype;
    }

    /**
     * Returns false for null, so auto-unboxing the result into a boolean never throws
     * NullPointerException; an unset flag and an explicit false read the same.
     */
    public Boolean getIs_legend() {
        if(is_legend==null){
            return false;
        }
        return is_legend;
    }

    /**
     * Accepts null, which returns the flag to the unset state that reads as false.
     */
    public void setIs_legend(Boolean is_legend) {
        this.is_legend = is_legend;
    }
}
