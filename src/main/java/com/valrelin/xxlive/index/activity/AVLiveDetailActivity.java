/*
 * Shows a detail screen whose three child fragments live in a FragmentTabHost and are switched by
 * a radio group rather than by the tab host's own indicators. initView must call setup before
 * adding tabs, because the tabs are placed into the container set up there. The back icon closes
 * the screen. The command area opens the live screen for a logged-in user and the login hint
 * screen otherwise.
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
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.utils.CommonUtil;

public class AVLiveDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView backIV;
    private RadioGroup radioGroup;
    private FragmentTabHost tabhost;
    private LinearLayout commandLL;
    /**
     * Array order fixes the tab indexes: info is 0, video 1 and photo 2, and onCheckedChanged
     * relies on this.
     */
    private Class[] fragments = new Class[]{
            AVLiveDetailInfoFragment.class,
            AVLiveDetailVideoFragment.class,
            AVLiveDetailPhotoFragment.class
    };

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_av_live_detail;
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

        tabhost.setup(this, getSupportFragmentManager(), com.valrelin.xxlive.R.id.fragmentContenner);
        for(int i = 0; i < fragments.length; i++) {
            // Each tab's tag and indicator text are just its index as a string, such as "0".
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(i+"").setIndicator(i+"");
            tabhost.addTab(tabSpec, fragments[i], null);
        }
        tabhost.setCurrentTab(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.commandLL:
                if (!CommonUtil.isUserLogin()) {
                    startActivityForResult(new Intent(this, FreeHintActivity.class), 2001);
                } else {
                    startActivity(new Intent(this, LiveShowActivity2.class));
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Radio ids map to tab indexes by the order of the fragments array, not by their order on
        // screen, so photo goes to 2 and video to 1. Reordering the array means changing this
        // switch too.
        switch (i) {
            case com.valrelin.xxlive.R.id.infoRB:
                tabhost.setCurrentTab(0);
                break;
            case com.valrelin.xxlive.R.id.photoRB:
                tabhost.setCurrentTab(2);
                break;
            case com.valrelin.xxlive.R.id.videoRB:
                tabhost.setCurrentTab(1);
                break;
        }
    }
}
