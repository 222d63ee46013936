package com.valrelin.xxlive.account.activity;

import android.view.View;

/**
 * Click listener that passes the clicked view to the activity's
 * _lambda$initView$0$ScanBankCardActivity.
 */
public final class ScanBankCardClickListener implements View.OnClickListener {
    private final ScanBankCardActivity activity;

    public ScanBankCardClickListener(ScanBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$initView$0$ScanBankCardActivity(view);
    }
}
