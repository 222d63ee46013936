/*
 * Room detail screen that switches between three tab fragments through a radio group, with a back
 * button and a command area. A FragmentTabHost holds the fragments in the order of the fragments
 * array, and each radio button selects a tab by its position in that array. The array order and
 * the indexes in onCheckedChanged must therefore stay in step. Tapping the command area builds a
 * hint dialog and starts the video room loading screen.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.activity.VideoRoomLoadingActivity;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.RoomLiveVideoingHintDialog;

public class RoomLiveDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageView backIV;
    private RadioGroup radioGroup;
    private FragmentTabHost tabhost;
    private LinearLayout commandLL;

    /**
     * Tab index equals array position: 0 is info, 1 is video and 2 is photo, which the radio
     * handler relies on.
     */
    private Class[] fragments = {
            AVLiveDetailInfoFragment.class,             //直播间信息
            AVLiveDetailVideoFragment.class,            //直播间视频
            AVLiveDetailPhotoFragment.class,            //直播间照片
    };

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_room_live_detail;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        radioGroup = findViewById(R.id.radioGroup);
        tabhost = findViewById(com.valrelin.xxlive.R.id.tabhost);
        commandLL = findViewById(com.valrelin.xxlive.R.id.commandLL);

        backIV.setOnClickListener(this);
        commandLL.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        // setup must run before any addTab call; it binds the host to this activity's fragment
        // manager and to the container that holds the shown fragment.
        tabhost.setup(this, getSupportFragmentManager(), com.valrelin.xxlive.R.id.fragmentContenner);

        for (int n = 0; n < fragments.length; n++) {
            // Each tab's tag and indicator is just its index as a string, such as "0", "1" or "2".
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(n + "").setIndicator(n + "");
            tabhost.addTab(tabSpec, fragments[n], null);
        }

        // Starts on the info tab, matching index 0 in the array.
        tabhost.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.commandLL:
                new RoomLiveVideoingHintDialog(new RoomLiveVideoingHintDialog.RoomLiveVideoingHintDialogBuilder(this));
                startActivity(new Intent(this,VideoRoomLoadingActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id matches no case and leaves the current tab unchanged.
        switch (checkedId){
            case com.valrelin.xxlive.R.id.infoRB:
                tabhost.setCurrentTab(0);
                break;
            case com.valrelin.xxlive.R.id.videoRB:
                tabhost.setCurrentTab(1);
                break;
            case com.valrelin.xxlive.R.id.photoRB:
                tabhost.setCurrentTab(2);
                break;
        }
    }
}
