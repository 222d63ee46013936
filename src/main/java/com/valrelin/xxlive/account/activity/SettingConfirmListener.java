package com.valrelin.xxlive.account.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Popup confirm listener that calls the activity's _lambda$startBindPhone$0$SettingActivity when
 * the user confirms.
 */
public final class SettingConfirmListener implements OnConfirmListener {
    private final SettingActivity activity;

    public SettingConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity._lambda$startBindPhone$0$SettingActivity();
    }
}
