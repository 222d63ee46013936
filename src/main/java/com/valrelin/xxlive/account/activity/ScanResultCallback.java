package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.shouzhong.bankcard.BankCardInfoBean;
import com.shouzhong.bankcard.BankCardUtils;
import com.shouzhong.scanner.Callback;
import com.shouzhong.scanner.Result;
import com.valrelin.xxlive.utils.AppUtils;

/**
 * ScanBankCardActivity's scanner callback: it hands a read card number (and its bank's name, when
 * known) back as the activity's result and closes it. It keeps a reference to the activity.
 */
public final class ScanResultCallback implements Callback {
    private final ScanBankCardActivity activity;

    public ScanResultCallback(ScanBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void result(Result result) {
        // Empty results are ignored and scanning continues.
        if (!TextUtils.isEmpty(result.data)) {
            BankCardInfoBean bankCardInfoBean = BankCardUtils.getBankCardInfo(result.data);
            Intent intent = new Intent();
            intent.putExtra("number", result.data);
            // The "name" extra is omitted when no card info is found, so callers must handle
            // its absence.
            if (bankCardInfoBean != null) {
                intent.putExtra("name", AppUtils.getCNBankName(bankCardInfoBean.bank));
            }
            this.activity.setResult(2001, intent);
            this.activity.finish();
        }
    }
}
