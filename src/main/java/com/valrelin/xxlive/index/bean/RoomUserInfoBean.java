/*
 * Holds the profile of a user seen in a live room, almost all as Strings named after the keys
 * listed above: identity, location, follow counts, room state, images, levels and a few flags. Two
 * flags, is_legend and isLike, are Boolean, and their getters return false when unset; every
 * String getter returns "" for null or empty. The two realtime translation fields and their
 * accessors come after all the other accessors. Nothing is derived or checked across fields, so
 * each value reads back as set, apart from the null handling.
 */
package com.valrelin.xxlive.index.bean;

/**
 * 直播间里的用户信息
 * {
 *   "id" : "",
 *   "sex" : "",
 *   "intro" : "",
 *   "nickname" : "",
 *   "city" : "",
 *   "avatartime" : "",
 *   "birthday" : "",
 *   "professional" : "",
 *   "emotion" : "",
 *   "province" : "",
 *   "peerage_id" : "",
 *   "sign" : "",
 *   "followers" : "",
 *   "followers_cnt" : "",
 *   "following" : "",
 *   "followees_cnt" : "",
 *   "broadcasting" : "",
 *   "curroomnum" : "",
 *   "toy_enabled" : "",
 *   "toy_status" : "",
 *   "starttime" : "",
 *   "avatar" : "",
 *   "snap" : "",
 *   "is_attention" : "",
 *   "isHit" : "",
 *   "emceelevel" : "",
 *   "level" : "",
 *   "age" : "",
 *   "approveid" : "",
 *   "beanorignal" : "",
 *   "spendcoin" : "",
 *   "approvetype" : "",
 *   "is_legend" : ""
 * }
 *
 *
 *     "realtime_translation_enable" : "",
 *     "realtime_translation_type" : ""
 */
public class RoomUserInfoBean {
    //      "id" : "", 用户id
    private String id;
    //      "sex" : "", 性别
    private String sex;
    //      "intro" : "", 简介
    private String intro;
    //      "nickname" : "",
    private String nickname;
    //      "city" : "",
    private String city;
    //      "avatartime" : "",
    private String avatartime;
    //      "birthday" : "",
    private String birthday;
    //      "professional" : "",
    private String professional;
    //      "emotion" : "",
    private String emotion;
    //      "province" : "",
    private String province;
    //      "peerage_id" : "",
    private String peerage_id;
    //      "sign" : "",
    private String sign;
    //      "followers" : "",
    private String followers;
    //      "followers_cnt" : "",
    private String followers_cnt;
    //      "following" : "",
    private String following;
    //      "followees_cnt" : "",
    private String followees_cnt;
    //      "broadcasting" : "", 是不是直播状态
    private String broadcasting;
    //      "curroomnum" : "", 房间号
    private String curroomnum;
    //      "toy_enabled" : "",
    private String toy_enabled;
    //      "toy_status" : "",
    private String toy_status;
    //      "starttime" : "",
    private String starttime;
    //      "avatar" : "", 头像
    private String avatar;
    //      "snap" : "", 图片
    private String snap;
    //      "is_attention" : "", 是否关注
    private String is_attention;
    //      "isHit" : "",
    private String isHit;
    //      "emceelevel" : "",
    private String emceelevel;
    //      "level" : "", 等级
    private String level;
    //      "age" : "", 年龄
    private String age;
    //      "approveid" : "",
    private String approveid;
    //      "beanorignal" : "",
    private String beanorignal;
    //      "spendcoin" : "",
    private String spendcoin;
    //      "approvetype" : "",
    private String approvetype;
    //      "is_legend" : ""
    private Boolean is_legend;
    //是否喜欢
    private Boolean isLike;

    /**
     * The conditional has type boolean, so isLike is unboxed and the result is boxed again; a flag
     * that was never set yields false, never null, and setLike(null) also reads back as false.
     */
    public Boolean getLike() {
        return isLike == null ? false : isLike;
    }

    /**
     * Under JavaBeans naming, getLike and setLike form the property like, while the field itself
     * is named isLike.
     */
    public void setLike(Boolean like) {
        isLike = like;
    }

    /**
     * The id is kept as text; a missing id returns "", so compare against "" rather than null when
     * checking whether the user is known.
     */
    public String getId() {
        if (id == null || id.length() == 0) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sex is returned as the raw text from the field, and no mapping to a label is done here.
     */
    public String getSex() {
        if (sex == null || sex.length() == 0) {
            return "";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Intro and sign are separate free-text fields, each returned as stored or "" when unset.
     */
    public String getIntro() {
        if (intro == null || intro.length() == 0) {
            return "";
        }
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * A null nickname and an empty nickname both come back as "", so callers choosing a fallback
     * name should test isEmpty().
     */
    public String getNickname() {
        if (nickname == null || nickname.length() == 0) {
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Province and city are stored separately, and nothing here joins them into one location
     * string.
     */
    public String getCity() {
        if (city == null || city.length() == 0) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatartime() {
        if (avatartime == null || avatartime.length() == 0) {
            return "";
        }
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    /**
     * The birthday is kept as unparsed text alongside a separate age field, and nothing here keeps
     * the two in step.
     */
    public String getBirthday() {
        if (birthday == null || birthday.length() == 0) {
            return "";
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProfessional() {
        if (professional == null || professional.length() == 0) {
            return "";
        }
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEmotion() {
        if (emotion == null || emotion.length() == 0) {
            return "";
        }
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getProvince() {
        if (province == null || province.length() == 0) {
            return "";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * peerage_id is kept as text, as in RoomTodayRankingListBean, so values from both beans can be
     * compared as strings.
     */
    public String getPeerage_id() {
        if (peerage_id == null || peerage_id.length() == 0) {
            return "";
        }
        return peerage_id;
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }

    public String getSign() {
        if (sign == null || sign.length() == 0) {
            return "";
        }
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * followers and followers_cnt, like following and followees_cnt, are separate fields with
     * their own accessors; setting one of a pair does not update the other.
     */
    public String getFollowers() {
        if (followers == null || followers.length() == 0) {
            return "";
        }
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getFollowers_cnt() {
        if (followers_cnt == null || followers_cnt.length() == 0) {
            return "";
        }
        return followers_cnt;
    }

    public void setFollowers_cnt(String followers_cnt) {
        this.followers_cnt = followers_cnt;
    }

    public String getFollowing() {
        if (following == null || following.length() == 0) {
            return "";
        }
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getFollowees_cnt() {
        if (followees_cnt == null || followees_cnt.length() == 0) {
            return "";
        }
        return followees_cnt;
    }

    public void setFollowees_cnt(String followees_cnt) {
        this.followees_cnt = followees_cnt;
    }

    /**
     * The live state is text, not a boolean, so callers compare the returned string; an unset
     * state reads as "" and matches no other value.
     */
    public String getBroadcasting() {
        if (broadcasting == null || broadcasting.length() == 0) {
            return "";
        }
        return broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    /**
     * The room number is text and reads "" when none is set, so a check for whether the user has a
     * room should test for the empty string.
     */
    public String getCurroomnum() {
        if (curroomnum == null || curroomnum.length() == 0) {
            return "";
        }
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    /**
     * toy_enabled and toy_status are independent strings, and neither getter consults the other.
     */
    public String getToy_enabled() {
        if (toy_enabled == null || toy_enabled.length() == 0) {
            return "";
        }
        return toy_enabled;
    }

    public void setToy_enabled(String toy_enabled) {
        this.toy_enabled = toy_enabled;
    }

    public String getToy_status() {
        if (toy_status == null || toy_status.length() == 0) {
            return "";
        }
        return toy_status;
    }

    public void setToy_status(String toy_status) {
        this.toy_status = toy_status;
    }

    /**
     * The start time is returned as stored text with no parsing, so its format is whatever was
     * set.
     */
    public String getStarttime() {
        if (starttime == null || starttime.length() == 0) {
            return "";
        }
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * avatar and snap are separate image fields, and avatartime is kept apart from both; each
     * getter returns its own field or "".
     */
    public String getAvatar() {
        if (avatar == null || avatar.length() == 0) {
            return "";
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSnap() {
        if (snap == null || snap.length() == 0) {
            return "";
        }
        return snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    /**
     * Follow state is text here, unlike isLike, which is a Boolean with its own false default.
     */
    public String getIs_attention() {
        if (is_attention == null || is_attention.length() == 0) {
            return "";
        }
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    /**
     * isHit is a String despite its name, and like the other String fields it reads "" when unset.
     */
    public String getIsHit() {
        if (isHit == null || isHit.length() == 0) {
            return "";
        }
        return isHit;
    }

    public void setIsHit(String isHit) {
        this.isHit = isHit;
    }

    public String getEmceelevel() {
        if (emceelevel == null || emceelevel.length() == 0) {
            return "";
        }
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    /**
     * level and emceelevel are distinct fields, and this getter reads only level.
     */
    public String getLevel() {
        if (level == null || level.length() == 0) {
            return "";
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Age is text; a missing age returns "", which Integer.parseInt would reject with
     * NumberFormatException.
     */
    public String getAge() {
        if (age == null || age.length() == 0) {
            return "";
        }
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * approveid and approvetype are separate fields, with no check that they agree.
     */
    public String getApproveid() {
        if (approveid == null || approveid.length() == 0) {
            return "";
        }
        return approveid;
    }

    public void setApproveid(String approveid) {
        this.approveid = approveid;
    }

    public String getBeanorignal() {
        if (beanorignal == null || beanorignal.length() == 0) {
            return "";
        }
        return beanorignal;
    }

    public void setBeanorignal(String beanorignal) {
        this.beanorignal = beanorignal;
    }

    /**
     * spendcoin and beanorignal are stored as text, so totals must be parsed by the caller, and an
     * unset value reads as "".
     */
    public String getSpendcoin() {
        if (spendcoin == null || spendcoin.length() == 0) {
            return "";
        }
        return spendcoin;
    }

    public void setSpendcoin(String spendcoin) {
        this.spendcoin = spendcoin;
    }

    public String getApprovetype() {
        if (approvetype == null || approvetype.length() == 0) {
            return "";
        }
        return approvetype;
    }

    public void setApprovetype(String approvetype) {
        this.approvetype = approvetype;
    }

    /**
     * This uses the same unboxing as getLike: null reads as false, so an unset flag and an
     * explicit false cannot be told apart through this getter.
     */
    public Boolean getIs_legend() {
        return is_legend == null ? false : is_legend;
    }

    /**
     * Null is accepted and stored here, and getIs_legend later reads it as false.
     */
    public void setIs_legend(Boolean is_legend) {
        this.is_legend = is_legend;
    }

    //      "realtime_translation_enable" : "",
    private String realtime_translation_enable;
    //      "realtime_translation_type" : ""
    private String realtime_translation_type;

    /**
     * The translation enable flag is text, not a Boolean, so unlike is_legend an unset value reads
     * as "" rather than false.
     */
    public String getRealtime_translation_enable() {
        if (realtime_translation_enable == null || realtime_translation_enable.length() == 0) {
            return "";
        }
        return realtime_translation_enable;
    }

    public void setRealtime_translation_enable(String realtime_translation_enable) {
        this.realtime_translation_enable = realtime_translation_enable;
    }

    /**
     * The translation type is returned as stored; "" means it was never set, or was set to null or
     * empty.
     */
    public String getRealtime_translation_type() {
        if (realtime_translation_type == null || realtime_translation_type.length() == 0) {
            return "";
        }
        return realtime_translation_type;
    }

    public void setRealtime_translation_type(String realtime_translation_type) {
        this.realtime_translation_type = realtime_translation_type;
    }
}
