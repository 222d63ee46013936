package com.valrelin.xxlive.account.bean;

/**
 * Holds one exchange record with every value as a String, including amounts, rate and timestamps.
 * Getters return "" for null and setters store input unchecked, so no field is validated here.
 */
public class ChangeLogListBean {

    /**
     * createdAt : 创建时间
     * fromAmount : 源货币数量
     * id : 兑换id
     * rate : 费率
     * toAmount : 目标货币数量
     * type : 兑换类型
     * updatedAt : 更新时间
     * userId : 用户id
     */

    private String createdAt;
    /**
     * fromAmount, rate and toAmount are not numbers in this type, so arithmetic on them needs
     * parsing first, and parsing the "" returned when unset fails; for example, new BigDecimal("")
     * throws NumberFormatException.
     */
    private String fromAmount;
    private String id;
    private String rate;
    private String toAmount;
    private String type;
    private String updatedAt;
    private String userId;

    /**
     * No date parsing is done here, so createdAt comes back in whatever format was set.
     */
    public String getCreatedAt() {
        return null == createdAt || createdAt.length() == 0 ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFromAmount() {
        return null == fromAmount || fromAmount.length() == 0 ? "" : fromAmount;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public String getId() {
        return null == id || id.length() == 0 ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRate() {
        return null == rate || rate.length() == 0 ? "" : rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getToAmount() {
        return null == toAmount || toAmount.length() == 0 ? "" : toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public String getType() {
        return null == type || type.length() == 0 ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return null == updatedAt || updatedAt.length() == 0 ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * userId is a String, so comparing it with another id needs equals rather than ==.
     */
    public String getUserId() {
        return null == userId || userId.length() == 0 ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
