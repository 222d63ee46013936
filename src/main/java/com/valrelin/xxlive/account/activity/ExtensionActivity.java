/*
 * Extension menu screen: the back icon closes it, the log entry opens ExtensionLogActivity and the
 * bank entry opens PackageGetActivity.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;

public class ExtensionActivity extends BaseActivity implements View.OnClickListener {

    private TextView logTV, bankTV;
    private ImageView backIV;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_extension;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        // logTV and bankTV are looked up through the com.valrelin.xxlive R class while backIV uses
        // the imported R; the switch below uses the same split, so each id must match its class.
        logTV = findViewById(com.valrelin.xxlive.R.id.logTV);
        bankTV = findViewById(com.valrelin.xxlive.R.id.bankTV);

        backIV.setOnClickListener(this);
        logTV.setOnClickListener(this);
        bankTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each tap is routed by view id, and ids that match no case do nothing.
        switch (viewId) {
            case R.id.backIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.logTV:
                startActivity(new Intent(this, ExtensionLogActivity.class));
                break;
            case com.valrelin.xxlive.R.id.bankTV:
                startActivity(new Intent(this, PackageGetActivity.class));
                break;
        }
    }
}
