/*
 * Shows one user's profile, keyed by a user id from the launching intent, and lets the viewer
 * follow or unfollow that user or enter their live room. initView reads the id and an isTripartite
 * value, binds the views and asks LiveSexDetailPresenter for the profile. The presenter answers
 * through onLiveSexInfo, which stores the returned RoomUserInfoBean in the bean field that the
 * click handler later reads. The follow state shown comes from local AppUtils records keyed by
 * user id, and the presenter's onLiveLike and onUnLiveLike callbacks update it. The presenter is
 * attached in initView and cancelled and detached in onDestroy.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.presenter.LiveSexDetailPresenter;
import com.valrelin.xxlive.index.view.LiveSexDetailView;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;

public class LiveSexDetailActivity extends BaseActivity implements LiveSexDetailView,View.OnClickListener {

    private ImageView backIV;
    private ImageView userHeadIV;
    private TextView userNameTV;
    private TextView idTV;
    private TextView signTV;
    private TextView ageTV;
    private TextView loveTV;
    private TextView userSignTV;
    private TextView userIDTV;
    private TextView homeTV;
    private TextView userLevelTV;
    private ImageView userBgIV;
    private TextView joinRoomTV;
    private LinearLayout likeLL;
    private TextView likeTV;
    private ImageView likeIV;

    private LiveSexDetailPresenter presenter;
    /**
     * Starts as an empty bean so the click handler has an object before the profile arrives;
     * onLiveSexInfo replaces it with the loaded profile.
     */
    private RoomUserInfoBean bean;
    /**
     * Read from the intent extra keyed by Constants APP_PROJECT; it is used for the profile
     * request and as the follow id when the bean has no id yet.
     */
    private String userId;
    /**
     * Read from the "isTripartite" intent extra, defaulting to 0, and passed unchanged to every
     * presenter call.
     */
    private int isTripartite;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_sex_detail;
    }

    @Override
    public void initView() {
        bean = new RoomUserInfoBean();
        userId=getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        // An empty or missing id shows a toast and closes the screen before any view is bound or
        // the presenter is created.
        if (TextUtils.isEmpty(userId)){
            showToast("用户数据有误");
            finish();
            return;
        }
        isTripartite=getIntent().getIntExtra("isTripartite" , 0);
        backIV=findViewById(R.id.backIV);
        userHeadIV=findViewById(com.valrelin.xxlive.R.id.userHeadIV);
        userNameTV=findViewById(com.valrelin.xxlive.R.id.userNameTV);
        idTV=findViewById(com.valrelin.xxlive.R.id.idTV);
        signTV=findViewById(com.valrelin.xxlive.R.id.signTV);
        ageTV=findViewById(com.valrelin.xxlive.R.id.ageTV);
        loveTV=findViewById(com.valrelin.xxlive.R.id.loveTV);
        userSignTV=findViewById(com.valrelin.xxlive.R.id.userSignTV);
        userIDTV=findViewById(com.valrelin.xxlive.R.id.userIDTV);
        homeTV=findViewById(com.valrelin.xxlive.R.id.homeTV);
        userLevelTV=findViewById(com.valrelin.xxlive.R.id.userLevelTV);
        userBgIV=findViewById(R.id.userBgIV);
        joinRoomTV=findViewById(com.valrelin.xxlive.R.id.joinRoomTV);
        likeLL=findViewById(com.valrelin.xxlive.R.id.likeLL);
        likeTV=findViewById(com.valrelin.xxlive.R.id.likeTV);
        likeIV=findViewById(com.valrelin.xxlive.R.id.likeIV);
        backIV.setOnClickListener(this);
        joinRoomTV.setOnClickListener(this);
        likeLL.setOnClickListener(this);
        presenter=new LiveSexDetailPresenter(this);
        presenter.attachView(this);
        // The profile result arrives later in onLiveSexInfo.
        presenter.getLiveSexInfoPlatform(userId, false,isTripartite);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIV){
            finish();
        } else if (id == com.valrelin.xxlive.R.id.joinRoomTV){
            // A user who is not logged in is sent to FreeHintActivity with request code 2001, and
            // the room is not opened on this tap.
            if (!CommonUtil.isUserLogin()){
                startActivityForResult(new Intent(this, FreeHintActivity.class) ,2001);
                return;
            }
            // LiveShowActivity2 takes a list of rooms plus a start index. Here it gets a one-item
            // list built from the profile's current room number and snapshot, so "current" is 0.
            Bundle mBundle=new Bundle();
            ArrayList<LiveListBean> list=new ArrayList<>();
            LiveListBean liveListBean=new LiveListBean();
            liveListBean.setId(bean.getCurroomnum());
            liveListBean.setSnap(bean.getSnap());
            list.add(liveListBean);
            mBundle.putSerializable(Constants.Companion.getAPP_PROJECT() ,list);
            Intent intent=new Intent(this ,LiveShowActivity2.class);
            intent.putExtras(mBundle);
            intent.putExtra("current" ,0);
            intent.putExtra("type" , true);
            startActivity(intent);
        } else if (id == com.valrelin.xxlive.R.id.likeLL){
            // Falls back to the intent's userId while the bean has no id, for example on a tap
            // before onLiveSexInfo has run.
            String likeId = TextUtils.isEmpty(bean.getId()) ? userId : bean.getId();
            // The bean's like flag decides the direction: true sends an unfollow, and false sends
            // a follow with an empty second argument.
            if (bean.getLike()){
                presenter.onUnLiveLike(likeId,isTripartite);
            }else{
                presenter.onLiveLike(likeId,"",isTripartite);
            }
        }
    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean bean, boolean isFollow) {
        // Replaces the placeholder bean, so later clicks use this profile's room number, snapshot
        // and id.
        this.bean=bean;
        // Image URLs are the configured static base URL followed by the bean's relative path, and
        // the avatar is circle-cropped.
        Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url()+bean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(userHeadIV);
        Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url()+bean.getSnap())
                .into(userBgIV);
        userNameTV.setText(bean.getNickname());
        idTV.setText(String.format(getString(com.valrelin.xxlive.R.string.id_format_text),bean.getId()));
        signTV.setText(bean.getIntro());
        ageTV.setText(bean.getAge());
        // Always shows a fixed "private" label and reads no bean field.
        loveTV.setText("保密");
        userSignTV.setText(bean.getIntro());
        userIDTV.setText(bean.getId());
        homeTV.setText(bean.getProvince());
        userLevelTV.setText(String.format(getString(com.valrelin.xxlive.R.string.level_format_text),bean.getLevel()));
        // The join button is visible only when broadcasting equals "y"; any other value hides it.
        joinRoomTV.setVisibility(bean.getBroadcasting().equals("y")?View.VISIBLE:View.GONE);
        // The like flag is overwritten with what AppUtils has recorded locally for this id, so the
        // button reflects local follow records.
        this.bean.setLike(AppUtils.onLikeLike(LiveSexDetailActivity.this,bean.getId()));
        likeIV.setImageResource(this.bean.getLike()?com.valrelin.xxlive.R.drawable.search_live_like_true_icon:com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
        likeTV.setText(this.bean.getLike()?"已关注":"关注");
    }

    @Override
    public void onLiveLike(String data) {
        // Records the id locally so a later onLiveSexInfo for the same user shows it as followed,
        // then switches the button to the followed state.
        AppUtils.onAddLikeLike(LiveSexDetailActivity.this,data);
        likeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_true_icon);
        likeTV.setText("已关注");
        bean.setLike(true);
    }

    @Override
    public void onUnLiveLike(String data) {
        // Removes the id from the local records, the reverse of onLiveLike.
        AppUtils.onClearLikeLike(LiveSexDetailActivity.this,data);
        likeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
        likeTV.setText("关注");
        bean.setLike(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when initView returned early on an empty id.
        if (presenter != null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
