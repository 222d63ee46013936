/*
 * Holds one ranking entry: the user's id, nickname, sex, coin value, avatar, levelid and
 * peerage_id, all as Strings. Each getter replaces a null field with "", so a list row can bind
 * every field without null checks.
 */
package com.valrelin.xxlive.index.bean;

public class RoomTodayRankingListBean {
    /**
     * {
     * "user_id" : "",
     * "nickname" : "",
     * "sex" : "",
     * "coin" : "",
     * "avatar" : "",
     * "levelid" : "",
     * "peerage_id" : ""
     * }
     */

    private String user_id;
    /**
     * Field names are spelled the same as the keys in the class comment, including underscores,
     * and the getters follow that spelling, e.g. getUser_id.
     */
    private String nickname;
    private String sex;
    private String coin;
    private String avatar;
    private String levelid;
    private String peerage_id;

    public String getUser_id() {
        if (user_id == null || user_id.length() == 0) {
            return "";
        }

        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        if (nickname == null || nickname.length() == 0) {
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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
     * Coin is text, and a row with no coin reads "" here, so ordering or summing entries by coin
     * needs a parse that handles the empty case.
     */
    public String getCoin() {
        if (coin == null || coin.length() == 0) {
            return "";
        }
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getAvatar() {
        if (avatar == null || avatar.length() == 0) {
            return "";
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevelid() {
        if (levelid == null || levelid.length() == 0) {
            return "";
        }
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getPeerage_id() {
        if (peerage_id == null || peerage_id.length() == 0) {
            return "";
        }
        return peerage_id;
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }
}
