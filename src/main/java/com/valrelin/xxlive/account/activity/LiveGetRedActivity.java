/*
 * Shows the live_get_red_hint string resource with one fixed range of characters colored red, plus
 * a back icon that finishes the screen.
 */
package com.valrelin.xxlive.account.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;

public class LiveGetRedActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIV;
    private TextView getHintTV;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_get_red;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        getHintTV = findViewById(com.valrelin.xxlive.R.id.getHintTV);
        backIV.setOnClickListener(this);
        SpannableString spannableString = new SpannableString(getString(com.valrelin.xxlive.R.string.live_get_red_hint));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.valrelin.xxlive.R.color.red));
        // Colors the characters at indices 15 to 17, since end index 18 is exclusive. The resource
        // string must be at least 18 characters long or setSpan throws IndexOutOfBoundsException.
        // Rewording the string changes which characters turn red.
        spannableString.setSpan(foregroundColorSpan, 15, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getHintTV.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }
}
