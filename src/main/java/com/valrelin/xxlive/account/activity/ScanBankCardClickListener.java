package com.valrelin.xxlive.account.activity;

import android.view.View;

/**
 * Click listener of ScanBankCardActivity's back button: it closes the activity.
 */
public final class ScanBankCardClickListener implements View.OnClickListener {
    private final ScanBankCardActivity activity;

    public ScanBankCardClickListener(ScanBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
