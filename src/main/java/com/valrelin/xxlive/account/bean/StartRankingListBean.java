/*
 * Describes one entry of a ranking list, made of String fields, a Boolean follow flag and an int
 * isTripartite. String getters map null to "" and getHasfollow maps null to false. isTripartite is
 * a primitive, so it reads 0 until setIsTripartite is called.
 */
package com.valrelin.xxlive.account.bean;

public class StartRankingListBean {

    private String user_id;
    private String nickname;
    private String sex;
    /**
     * Kept as text. Callers that sort or sum by this value must parse it and handle the ""
     * returned for a missing value separately.
     */
    private String coin;
    private String avatar;
    private String peerage_id;
    private Boolean hasfollow;//是否已关注

    private int isTripartite;

    public String getUser_id() {
        return user_id == null || user_id.length() == 0 ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname == null || nickname.length() == 0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex == null || sex.length() == 0 ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCoin() {
        return coin == null || coin.length() == 0 ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getAvatar() {
        return avatar == null || avatar.length() == 0 ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPeerage_id() {
        return peerage_id == null || peerage_id.length() == 0 ? "" : peerage_id;
    }

    public void setPeerage_id(String peerage_id) {
        this.peerage_id = peerage_id;
    }

    /**
     * Returns a non-null Boolean because a null field yields false, so unboxing the result cannot
     * throw NullPointerException.
     */
    public Boolean getHasfollow() {
        return hasfollow == null ? false : hasfollow;
    }

    public void setHasfollow(Boolean hasfollow) {
        this.hasfollow = hasfollow;
    }

    public int getIsTripartite() {
        return isTripartite;
    }

    public void setIsTripartite(int isTripartite) {
        this.isTripartite = isTripartite;
    }
}
