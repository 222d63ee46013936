package com.valrelin.xxlive.account.activity;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * SettingActivity's popup confirm listener: it opens BindPhoneActivity for result (request code
 * 2001) from the activity when the user confirms.
 */
public final class SettingConfirmListener implements OnConfirmListener {
    private final SettingActivity activity;

    public SettingConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.startActivityForResult(new Intent(this.activity, BindPhoneActivity.class), 2001);
    }
}
