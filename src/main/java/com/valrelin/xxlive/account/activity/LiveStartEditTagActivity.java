/*
 * Screen built from activity_live_start_edit_tag whose only wired control, cancelTV, closes it
 * with finish().
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;

public class LiveStartEditTagActivity extends BaseActivity implements View.OnClickListener {

    private TextView cancelTV;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_start_edit_tag;
    }

    @Override
    public void initView() {
        cancelTV = findViewById(R.id.cancelTV);
        cancelTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelTV:
                finish();
                break;
        }
    }
}
