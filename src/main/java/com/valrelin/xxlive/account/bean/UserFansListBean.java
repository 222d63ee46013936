/*
 * Describes one entry of a fans list, with identity, profile and level fields as Strings plus an
 * int isTripartite. Every String getter substitutes "" for null, so callers always get a non-null
 * value. isTripartite reads 0 when it was never set because it is a primitive.
 */
package com.valrelin.xxlive.account.bean;

public class UserFansListBean {

    private String id;
    private String nickname;
    /**
     * Stored as the raw string passed to the setter, with no date parsing, and reads as "" when
     * unset.
     */
    private String lastlogtime;
    private String sex;
    private String city;
    /**
     * Both level values are kept as text. Comparing them as numbers needs parsing, and the ""
     * returned for a missing value makes Integer.parseInt throw NumberFormatException.
     */
    private String emceelevel;
    private String level;
    private String age;
    private String avatar;
    private String snap;

    private int isTripartite;

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname == null || nickname.length() == 0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastlogtime() {
        return lastlogtime == null || lastlogtime.length() == 0 ? "" : lastlogtime;
    }

    public void setLastlogtime(String lastlogtime) {
        this.lastlogtime = lastlogtime;
    }

    public String getSex() {
        return sex == null || sex.length() == 0 ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city == null || city.length() == 0 ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmceelevel() {
        return emceelevel == null || emceelevel.length() == 0 ? "" : emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getLevel() {
        return level == null || level.length() == 0 ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAge() {
        return age == null || age.length() == 0 ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar == null || avatar.length() == 0 ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSnap() {
        return snap == null || snap.length() == 0 ? "" : snap;
    }

    public void setSnap(String snap) {
        this.snap = snap;
    }

    /**
     * A primitive int cannot be null, so unlike the String getters this one has no fallback, and
     * the default is 0.
     */
    public int getIsTripartite() {
        return isTripartite;
    }

    public void setIsTripartite(int isTripartite) {
        this.isTripartite = isTripartite;
    }
}
