/*
 * Menu screen whose four text entries each open another account screen: logTV opens
 * LiveGetLogActivity, getBankTV opens PackageGetActivity, getRedTV opens LiveGetRedActivity and
 * getLogTV opens LiveGetOldActivity. The back icon finishes it, and the screen holds no data of
 * its own.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;

public class LiveGetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIV;
    private TextView logTV;
    private TextView getBankTV;
    private TextView getRedTV;
    private TextView getLogTV;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_get;
    }

    @Override
    public void initView() {
        // backIV is looked up through com.free1live2.jbsbzb.R and the other views through
        // com.valrelin.xxlive.R, so each case label in onClick must use the same R class as its
        // lookup.
        backIV = findViewById(R.id.backIV);
        logTV = findViewById(com.valrelin.xxlive.R.id.logTV);
        getBankTV = findViewById(com.valrelin.xxlive.R.id.getBankTV);
        getRedTV = findViewById(com.valrelin.xxlive.R.id.getRedTV);
        getLogTV = findViewById(com.valrelin.xxlive.R.id.getLogTV);
        backIV.setOnClickListener(this);
        logTV.setOnClickListener(this);
        getBankTV.setOnClickListener(this);
        getRedTV.setOnClickListener(this);
        getLogTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            // Each opened screen is stacked on top of this one, which stays in the back stack.
            case com.valrelin.xxlive.R.id.logTV:
                startActivity(new Intent(this,LiveGetLogActivity.class));
                break;
            case com.valrelin.xxlive.R.id.getBankTV:
                startActivity(new Intent(this,PackageGetActivity.class));
                break;
            case com.valrelin.xxlive.R.id.getRedTV:
                startActivity(new Intent(this,LiveGetRedActivity.class));
                break;
            case com.valrelin.xxlive.R.id.getLogTV:
                startActivity(new Intent(this,LiveGetOldActivity.class));
                break;
        }
    }
}
