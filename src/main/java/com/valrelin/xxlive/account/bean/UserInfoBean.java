/*
 * Holds a user's profile as String fields plus a nested UserInfoBankBean for the bank card. Each
 * String getter returns "" when its field is null, and getBankCard returns a fresh
 * UserInfoBankBean when no card is set. Chained reads such as getBankCard().getBankName()
 * therefore never hit a null and yield "" instead. The class implements Serializable, and every
 * field is either a String or the Serializable UserInfoBankBean, so the whole object can be
 * written by Java serialization.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String id;
    /**
     * Values that look numeric, such as age, height, weight and level, are kept as text. Parsing
     * them needs a check for the "" returned when unset, because Integer.parseInt("") throws
     * NumberFormatException.
     */
    private String age;
    private String phone;
    private UserInfoBankBean bankCard;
    private String city;
    private String coverImg;
    private String description;
    private String deviceId;
    private String headImg;
    private String height;
    private String weight;
    private String marriage;
    private String nickname;
    private String parentId;
    private String partyAUserId;
    private String sex;
    private String showId;
    private String vocation;

    private String level;

    private String shareholderFlag;//是否 是股东 0不是 1 是

    private String userOpenId;

    public String getUserOpenId() {
        return userOpenId == null || userOpenId.length() == 0 ? "" : userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    /**
     * Returns "" rather than "0" when the flag is unset. A check such as
     * "1".equals(getShareholderFlag()) therefore treats a missing flag the same way it treats "0".
     */
    public String getShareholderFlag() {
        return shareholderFlag == null || shareholderFlag.length() == 0 ? "" : shareholderFlag;
    }

    public void setShareholderFlag(String shareholderFlag) {
        this.shareholderFlag = shareholderFlag;
    }

    public String getLevel() {
        return level == null || level.length() == 0 ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId() {
        return id == null || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge() {
        return age == null || age.length() == 0 ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone == null || phone.length() == 0 ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Example: with bankCard null, getBankCard().getCardRealName() returns "" from a new empty
     * bean. That bean is not stored, so calling setters on it does not change this user, and
     * setBankCard is needed to attach a card.
     */
    public UserInfoBankBean getBankCard() {
        return bankCard == null ? new UserInfoBankBean() : bankCard;
    }

    /**
     * Stores the reference it is given, so later changes to that UserInfoBankBean show through
     * getBankCard.
     */
    public void setBankCard(UserInfoBankBean bankCard) {
        this.bankCard = bankCard;
    }

    public String getCity() {
        return city == null || city.length() == 0 ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoverImg() {
        return coverImg == null || coverImg.length() == 0 ? "" : coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDescription() {
        return description == null || description.length() == 0 ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceId() {
        return deviceId == null || deviceId.length() == 0 ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHeadImg() {
        return headImg == null || headImg.length() == 0 ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeight() {
        return height == null || height.length() == 0 ? "" : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight == null || weight.length() == 0 ? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMarriage() {
        return marriage == null || marriage.length() == 0 ? "" : marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getNickname() {
        return nickname == null || nickname.length() == 0 ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Like the other ids, parentId reads "" when unset. A caller testing for a parent should
     * compare with "" rather than null, because this getter never returns null.
     */
    public String getParentId() {
        return parentId == null || parentId.length() == 0 ? "" : parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPartyAUserId() {
        return partyAUserId == null || partyAUserId.length() == 0 ? "" : partyAUserId;
    }

    public void setPartyAUserId(String partyAUserId) {
        this.partyAUserId = partyAUserId;
    }

    public String getSex() {
        return sex == null || sex.length() == 0 ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShowId() {
        return showId == null || showId.length() == 0 ? "" : showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getVocation() {
        return vocation == null || vocation.length() == 0 ? "" : vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

}
