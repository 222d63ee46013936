/*
 * Holds account balances and related values as six text fields, each read back as "" when null and
 * stored unchanged by its setter. None is parsed into a number, so a caller doing arithmetic must
 * convert it and also handle the "" case.
 */
package com.valrelin.xxlive.index.bean;

public class UserAccountBalanceBean {
    /**
     * beanbalance and beanorignal are separate fields with no link between them; setting one never
     * updates the other.
     */
    private String beanbalance,beanorignal,id,pointbalance,coinbalance,
            remainfornextlev;

    public String getRemainfornextlev() {
        return remainfornextlev==null||remainfornextlev.length()==0?"":remainfornextlev;
    }

    public void setRemainfornextlev(String remainfornextlev) {
        this.remainfornextlev = remainfornextlev;
    }

    public String getBeanbalance() {
        return beanbalance==null||beanbalance.length()==0?"":beanbalance;
    }

    public void setBeanbalance(String beanbalance) {
        this.beanbalance = beanbalance;
    }

    public String getBeanorignal() {
        return beanorignal==null||beanorignal.length()==0?"":beanorignal;
    }

    public void setBeanorignal(String beanorignal) {
        this.beanorignal = beanorignal;
    }

    public String getId() {
        return id==null||id.length()==0?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointbalance() {
        return pointbalance==null||pointbalance.length()==0?"":pointbalance;
    }

    public void setPointbalance(String pointbalance) {
        this.pointbalance = pointbalance;
    }

    public String getCoinbalance() {
        return coinbalance==null||coinbalance.length()==0?"":coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }
}
