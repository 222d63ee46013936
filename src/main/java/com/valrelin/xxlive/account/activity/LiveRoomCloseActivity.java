/*
 * End-of-live screen that loads one room's info through LiveRoomClosePresenter and shows the room
 * snapshot, blurred, as the background. The room id and isTripartite flag come from the launching
 * intent, and without an id no request is made. onLiveSexInfo receives the presenter's result, and
 * onDestroy cancels requests and detaches.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.presenter.LiveRoomClosePresenter;
import com.valrelin.xxlive.account.view.LiveRoomCloseView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.tools.Constants;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveRoomCloseActivity extends BaseActivity implements View.OnClickListener, LiveRoomCloseView {

    private LiveRoomClosePresenter presenter;
    private ImageView liveSettingBgIV;
    private ImageView backIV;
    private TextView backIndexTV;
    /**
     * Room id read from the intent extra keyed by Constants.Companion.getAPP_PROJECT(); null when
     * the launcher sent none.
     */
    private String id;
    @Override
    public int setLayoutId() {
        return R.layout.activity_live_room_close;
    }

    @Override
    public void initView() {
        this.id = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        liveSettingBgIV = findViewById(R.id.liveSettingBgIV);
        // This ID comes from com.free1live2.jbsbzb.R while the file imports com.valrelin.xxlive.R.
        // The matching case in onClick is fully qualified the same way.
        backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
        backIndexTV = findViewById(R.id.backIndexTV);
        backIV.setOnClickListener(this);
        backIndexTV.setOnClickListener(this);
        presenter = new LiveRoomClosePresenter(this);
        presenter.attachView(this);
        // TextUtils.isEmpty is true for null as well, so a launch without the extra leaves the
        // presenter idle. isTripartite falls back to 0 when that extra is absent.
        if(!TextUtils.isEmpty(id)){
            presenter.getLiveSexInfoPlatform(id,false,getIntent().getIntExtra("isTripartite",0));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.free1live2.jbsbzb.R.id.backIV:
                finish();
                break;
            case R.id.backIndexTV:
                // MainActivity is started without finishing this screen, so it stays in the back
                // stack.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean liveSexInfo, boolean isSelf) {
        // The image URL is the config's static_url with the snap path appended directly, so
        // static_url must already end with any needed separator. BlurTransformation(25, 1) blurs
        // with radius 25 and a sampling factor of 1.
        Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url()+liveSexInfo.getSnap())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1))).into(liveSettingBgIV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView did not run.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
