/*
 * Hosts the six live-list pages of the home screen in a swipeable pager with a row of radio
 * buttons, and keeps the buttons, the pages and the lists in step. Tapping a button moves the
 * pager and posts that page's refresh event. A swipe lands in onPageSelected, which clicks the
 * matching button, so both paths end in onClick. Each navigation first checks for a stored user
 * token; without one it opens the hint screen and keeps the user on page 2. A timer started in
 * initView asks the visible page to reload every 40 seconds while the fragment is resumed.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.RankingListActivity;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexFiveListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexFourListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexOneListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexThreeListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexTwoListRefreshEventBus;
import com.valrelin.xxlive.eventbus.IndexZeroListRefreshEventBus;
import com.valrelin.xxlive.index.ProjectFragmentPagerAdapter;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyViewPager;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class IndexFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView searchTV;
    private TextView dieTV;
    private MyViewPager viewPage;
    private ProjectFragmentPagerAdapter adapter;

    /**
     * Pages in pager order are 0 like, 1 sex, 2 hot, 3 pay, 4 address and 5 new. The indexes in
     * onClick and onPageSelected, and the numbers in the IndexZero to IndexFive events, must match
     * this order.
     */
    private ArrayList<Fragment> fragments;
    private RadioButton likeRB;
    private RadioButton sexRB;
    private RadioButton hotRB;
    private RadioButton payRB;
    private RadioButton newRB;
    private RadioButton addressRB;
    private ImageView rankingIV;
    private Vibrator vibrator;

    //每40秒刷新一次数据
    private boolean isResume = false;
    private static final int REFRESH_WHAT = 0x111;
    private static final long REFRESH_DELAY = 40 * 1000;
    /**
     * Runs on the thread that created the fragment, so refreshListData runs there rather than on
     * the Timer thread. It checks isResume again because the fragment may pause between the timer
     * tick and the delivery of this message.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_WHAT) {
                // getCurrentItem indexes straight into fragments, the same list the adapter was
                // built from, so the six pages give the range 0 to 5.
                Fragment fragment = fragments.get(viewPage.getCurrentItem());
                if (isResume && fragment instanceof BaseRefreshFragment) {
                    ((BaseRefreshFragment) fragment).refreshListData();
                }
            }
        }
    };
    private Timer timer = new Timer();
    /**
     * Runs on the Timer's own background thread, first after 40 s and then every 40 s, and only
     * posts a message, leaving the work to refreshHandler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isResume)
                refreshHandler.sendEmptyMessage(REFRESH_WHAT);
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<Fragment>();
        searchTV = view.findViewById(R.id.searchTV);
        dieTV = view.findViewById(R.id.dieTV);
        viewPage = view.findViewById(com.free1live2.jbsbzb.R.id.viewPage);
        likeRB = view.findViewById(R.id.likeRB);
        sexRB = view.findViewById(R.id.sexRB);
        hotRB = view.findViewById(R.id.hotRB);
        payRB = view.findViewById(R.id.payRB);
        newRB = view.findViewById(R.id.newRB);
        addressRB = view.findViewById(R.id.addressRB);
        rankingIV = view.findViewById(R.id.rankingIV);
        searchTV.setOnClickListener(this);
        dieTV.setOnClickListener(this);
        likeRB.setOnClickListener(this);
        sexRB.setOnClickListener(this);
        hotRB.setOnClickListener(this);
        payRB.setOnClickListener(this);
        newRB.setOnClickListener(this);
        addressRB.setOnClickListener(this);
        rankingIV.setOnClickListener(this);
        viewPage.addOnPageChangeListener(this);
        fragments.add(new LikeLiveFragment1());
        fragments.add(SexLiveFragment1.getInstance("100"));
        fragments.add(HotLiveFragment1.getInstance("200"));
        fragments.add(PayLiveFragment1.getInstance("300"));
        fragments.add(AddressLiveFragment1.getInstance("500"));
        fragments.add(NewLiveFragment1.getInstance("400"));
        adapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // Starts on page 2 (hot), the one page a user without a token can stay on.
        viewPage.setCurrentItem(2);
        // The first tick comes after REFRESH_DELAY and then repeats at the same interval;
        // onDestroy cancels the timer.
        timer.schedule(timerTask, REFRESH_DELAY, REFRESH_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while this is true do the timer task and the handler trigger a refresh, so nothing
        // reloads while paused.
        this.isResume = true;
        Log.e("IndexFragment", "onResume():" + viewPage.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResume = false;
        Log.e("IndexFragment", "onPause():" + viewPage.getCurrentItem());

    }

    @Override
    public void onDestroy() {
        // Stops further ticks, so nothing is posted to refreshHandler after destruction.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // vibrator is set only here; onHint checks it for null before using it.
        vibrator = (Vibrator) onContext().getSystemService(onContext().VIBRATOR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // isToken is true when the stored user token is null or empty, that is, when the user has
        // no token.
        boolean isToken = TextUtils.isEmpty(SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
        if (isToken) {
            startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
            // Without a token, every click opens the hint screen with request code 2001. It also
            // re-checks the hot button, undoing the check the tapped radio button gave itself.
            hotRB.setChecked(true);
            return;
        }
        switch (v.getId()) {
            case R.id.searchTV:
                //搜索
                startActivity(new Intent(onContext(), SearchLiveActivity.class));
                break;
            // Each tab case vibrates, moves the pager and posts the event whose number matches the
            // page index. The move does nothing when the pager is already there, as when the click
            // came from onPageSelected.
            case R.id.likeRB:
                //喜欢
                onHint();
                viewPage.setCurrentItem(0);
                EventBus.getDefault().post(new IndexZeroListRefreshEventBus(true));
                break;
            case R.id.sexRB:
                //颜值
                onHint();
                viewPage.setCurrentItem(1);
                EventBus.getDefault().post(new IndexOneListRefreshEventBus(true));
                break;
            case R.id.hotRB:
                //热门
                onHint();
                viewPage.setCurrentItem(2);
                EventBus.getDefault().post(new IndexTwoListRefreshEventBus(true));
                break;
            case R.id.payRB:
                //收费
                onHint();
                viewPage.setCurrentItem(3);
                EventBus.getDefault().post(new IndexThreeListRefreshEventBus(true));
                break;
            case R.id.addressRB:
                //附近、异地
                onHint();
                viewPage.setCurrentItem(4);
                EventBus.getDefault().post(new IndexFourListRefreshEventBus(true));
                // The address page also reports the fixed incident key through OPManager.
                OPManager.getInstance().uploadOPIncident("CGN", true);
                break;
            case R.id.newRB:
                //最新
                onHint();
                viewPage.setCurrentItem(5);
                EventBus.getDefault().post(new IndexFiveListRefreshEventBus(true));
                break;
            case R.id.rankingIV:
                ////排行榜
                startActivity(new Intent(onContext(), RankingListActivity.class));
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        boolean isToken = TextUtils.isEmpty(SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
        // Without a token, a swipe to any page but 2 opens the hint screen, and setCurrentItem(2)
        // swipes back. That re-enters here with i == 2, which skips the hint and targets the page
        // already showing, so no further callback follows.
        if (isToken) {
            if (i != 2)
                startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
            viewPage.setCurrentItem(2);
            return;
        }
        // Forwards the swipe to the matching radio button so it becomes checked and onClick runs
        // the vibrate, move and refresh steps. Its setCurrentItem targets the current page, so it
        // does not call back here.
        switch (i) {
            //喜欢
            case 0:
                likeRB.performClick();
                break;
            //颜值
            case 1:
                sexRB.performClick();
                break;
            //热门
            case 2:
                hotRB.performClick();
                break;
            //收费
            case 3:
                payRB.performClick();
                break;
            //附近
            case 4:
                addressRB.performClick();
                break;
            //最新
            case 5:
                newRB.performClick();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Gives 30 ms of vibration as tap feedback and is skipped when no vibrator was obtained.
     */
    public void onHint() {
        if (vibrator != null)
            vibrator.vibrate(30);
    }
}
