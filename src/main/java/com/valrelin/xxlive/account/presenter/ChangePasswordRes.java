/*
 * Carries a new and an old password as a pair, and both getters return an empty string in place of
 * a null or empty value, so callers never receive null.
 */
package com.valrelin.xxlive.account.presenter;

import android.text.TextUtils;

public class ChangePasswordRes {


    private String newPwd;
    private String oldPwd;

    public ChangePasswordRes(String newPwd, String oldPwd) {
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return TextUtils.isEmpty(newPwd) ? "" : newPwd;
    }

    public String getOldPwd() {
        return TextUtils.isEmpty(oldPwd) ? "" : oldPwd;
    }

}
