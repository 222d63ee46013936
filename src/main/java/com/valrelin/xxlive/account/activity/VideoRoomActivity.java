/*
 * Video room screen whose close button does not leave directly: it opens an evaluation dialog, and
 * the activity finishes only from that dialog's onEvaluate callback.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.VideoRoomLiveEvaluateDialog;

public class VideoRoomActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeIV;

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_room;
    }

    @Override
    public void initView() {
        closeIV = findViewById(R.id.closeIV);
        closeIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIV:
                // The dialog is built on each tap of close. Dismissing it without evaluating keeps
                // the user in the room.
                VideoRoomLiveEvaluateDialog.VideoRoomLiveEvaluateDialogBuilder b = new VideoRoomLiveEvaluateDialog.VideoRoomLiveEvaluateDialogBuilder(VideoRoomActivity.this, new VideoRoomLiveEvaluateDialog.OnClick() {
                    @Override
                    public void onEvaluate() {
                        finish();
                    }
                });
                VideoRoomLiveEvaluateDialog dialog = new VideoRoomLiveEvaluateDialog(b);
                break;
        }
    }
}
