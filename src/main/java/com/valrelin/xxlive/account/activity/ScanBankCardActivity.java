/*
 * Scans bank cards with a ScannerView that is set to recognise bank cards, adjust its focus area
 * and also try recognition rotated by 90 degrees, draws a ViewFinder overlay and passes results to
 * ScanResultCallback.
 */
package com.valrelin.xxlive.account.activity;

import android.widget.ImageView;

import com.free1live2.jbsbzb.R;
import com.shouzhong.scanner.ScannerView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.tools.ViewFinder;

public class ScanBankCardActivity extends BaseActivity{
    private ImageView backIV;
    private ScannerView scanCardView;

    @Override
    public void initView() {
        // The back button id resolves through the imported R, while the scanner and layout ids use
        // com.valrelin.xxlive.R.
        backIV = findViewById(R.id.backIV);
        scanCardView = findViewById(com.valrelin.xxlive.R.id.scanCardView);
        backIV.setOnClickListener(new ScanBankCardClickListener(this));
        scanCardView.setViewFinder(new ViewFinder(this));
        scanCardView.setEnableBankCard(true);
        scanCardView.setShouldAdjustFocusArea(true);
        scanCardView.setRotateDegree90Recognition(true);
        scanCardView.setCallback(new ScanResultCallback(this));
    }

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_scan_bank_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is resumed and paused together with the activity.
        scanCardView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanCardView.onPause();
    }
}
