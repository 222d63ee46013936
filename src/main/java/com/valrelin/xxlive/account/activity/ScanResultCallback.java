package com.valrelin.xxlive.account.activity;

import com.shouzhong.scanner.Callback;
import com.shouzhong.scanner.Result;

/**
 * Scanner callback that forwards each Result to the activity's
 * _lambda$initView$1$ScanBankCardActivity. It keeps a reference to the activity.
 */
public final class ScanResultCallback implements Callback {
    private final ScanBankCardActivity activity;

    public ScanResultCallback(ScanBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void result(Result result) {
        this.activity._lambda$initView$1$ScanBankCardActivity(result);
    }
}
