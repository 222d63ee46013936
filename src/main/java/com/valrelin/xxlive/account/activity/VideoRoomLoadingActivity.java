/*
 * Waiting screen shown before a video room: close simply finishes it, while join finishes it and
 * opens VideoRoomActivity, so back from the room does not return here.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;

public class VideoRoomLoadingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeIV;
    private ImageView joinIV;
    private TextView videoHintTV;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_room_loading;
    }

    @Override
    public void initView() {
        closeIV = findViewById(R.id.closeIV);
        joinIV = findViewById(R.id.joinIV);
        videoHintTV = findViewById(R.id.videoHintTV);
        closeIV.setOnClickListener(this);
        joinIV.setOnClickListener(this);
        // Alpha runs from 0 to 255, so 99 makes the hint's background roughly 39% opaque.
        videoHintTV.getBackground().setAlpha(99);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIV:
                finish();
                break;
            case R.id.joinIV:
                // Finishing first removes this screen from the back stack, and the Intent can
                // still be started afterwards because the activity stays valid until it is
                // destroyed.
                finish();
                startActivity(new Intent(VideoRoomLoadingActivity.this, VideoRoomActivity.class));
                break;
        }
    }
}
