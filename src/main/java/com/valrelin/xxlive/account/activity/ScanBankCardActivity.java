package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.free1live2.jbsbzb.R;
import com.shouzhong.bankcard.BankCardInfoBean;
import com.shouzhong.bankcard.BankCardUtils;
import com.shouzhong.scanner.ScannerView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.tools.ViewFinder;
import com.valrelin.xxlive.utils.AppUtils;

/**
 * Scans a bank card with the camera. It returns the number under "number" and, when the card
 * lookup succeeds, the bank name under "name", using result code 2001.
 */
public class ScanBankCardActivity extends BaseActivity{
    private ImageView backIV;
    private ScannerView scanCardView;

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        scanCardView = findViewById(com.valrelin.xxlive.R.id.scanCardView);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanCardView.setViewFinder(new ViewFinder(this));
        scanCardView.setEnableBankCard(true);
        scanCardView.setShouldAdjustFocusArea(true);
        scanCardView.setRotateDegree90Recognition(true);
        scanCardView.setCallback(res -> {
            // Empty results are ignored and scanning continues.
            if (!TextUtils.isEmpty(res.data)) {
                BankCardInfoBean bankCardInfoBean = BankCardUtils.getBankCardInfo(res.data);
                Intent intent = new Intent();
                intent.putExtra("number", res.data);
                // The "name" extra is omitted when no card info is found, so callers must handle
                // its absence.
                if (bankCardInfoBean != null) {
                    intent.putExtra("name", AppUtils.getCNBankName(bankCardInfoBean.bank));
                }
                setResult(2001, intent);
                finish();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_scan_bank_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is started and stopped together with the activity's resume and pause.
        scanCardView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanCardView.onPause();
    }
}
