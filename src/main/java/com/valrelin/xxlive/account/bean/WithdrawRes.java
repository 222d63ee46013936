/*
 * Holds one amount set only by the constructor, and getAmount returns "" when that amount is null.
 */
package com.valrelin.xxlive.account.bean;

public class WithdrawRes {
    private String amount;
    public WithdrawRes(String amount){
        this.amount = amount;
    }

    public String getAmount() {
        return amount==null || amount.length()==0 ?"":amount;
    }

}
