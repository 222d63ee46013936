/*
 * Groups the payment passages of one payment category under a name and a numeric type, together
 * with a checked flag. Null-safe getters give false, "" or an empty list in place of null.
 */
package com.valrelin.xxlive.account.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeChannelBean implements Serializable {

    private Boolean isCheck;
    /**
     * An int, so it reads 0 when the JSON leaves it out. 0 is none of the listed categories.
     */
    private int passageType;//付款分类 1第三方支付  2银行卡支付  3大客服支付
    private String passageTypeName;//付款方式
    private ArrayList<RechargePassagewayBean> payPassageList;

    public Boolean getCheck() {
        // Collapses the three states of a Boolean to two. Null gives false, false gives false, and
        // only true gives true.
        return isCheck == null || !isCheck ? false : true;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public int getPassageType() {
        return passageType;
    }

    public void setPassageType(int passageType) {
        this.passageType = passageType;
    }

    public String getPassageTypeName() {
        return passageTypeName == null || passageTypeName.length()==0 ? "" : passageTypeName;
    }

    public void setPassageTypeName(String passageTypeName) {
        this.passageTypeName = passageTypeName;
    }

    public ArrayList<RechargePassagewayBean> getPayPassageList() {
        // A null list yields a new empty ArrayList that is not stored, so items added to that
        // result are lost. Set a list first if it is to be filled.
        return payPassageList == null ? (new ArrayList<RechargePassagewayBean>()) : payPassageList;
    }

    public void setPayPassageList(ArrayList<RechargePassagewayBean> payPassageList) {
        this.payPassageList = payPassageList;
    }
}
