/*
 * Shows the same six live-list pages in a pager driven by an XTabLayout whose titles come from
 * tableText. The tab layout is wired to the pager, so a tap or a swipe both select a tab.
 * Selecting a tab checks for a user token and posts the refresh event numbered like the page;
 * without a token it opens the hint screen and returns to page 2. The search and ranking buttons
 * go through onClick with the same token check. A 40-second timer reloads the visible page while
 * the fragment is resumed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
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
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyViewPager;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class IndexFragment1 extends BaseFragment implements View.OnClickListener {
    private TextView searchTV;
    private MyViewPager viewPage;
    private XTabLayout xTab;
    /**
     * Pager pages in order 0 to 5. tableText holds one title for each page at the same index, and
     * the tab listener's positions and the IndexZero to IndexFive events follow this order.
     */
    private Fragment[] tableFragments;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    private final String[] tableText = new String[]{"关注", "颜值", "热门", "收费", "附近", "海外"};
    private ImageView rankingIV;
    private Vibrator vibrator;

    //每40秒刷新一次数据
    private boolean isResume = false;
    private static final long REFRESH_DELAY = 40 * 1000;
    private static final int REFRESH_WHAT = 0x111;
    /**
     * Bound to the creating thread, it indexes tableFragments by the pager's current item. It
     * checks isResume again because a pause may fall between the timer tick and this delivery.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_WHAT) {
                Fragment fragment = tableFragments[viewPage.getCurrentItem()];
                if (isResume && fragment instanceof BaseRefreshFragment) {
                    ((BaseRefreshFragment) fragment).refreshListData();
                }
            }
        }
    };
    private Timer timer = new Timer();
    /**
     * Runs on the Timer thread, first after 40 s and then every 40 s, and only posts to
     * refreshHandler.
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
        return R.layout.fragment_index1;
    }

    @Override
    public void initView() {
        xTab = view.findViewById(R.id.tab);
        searchTV = view.findViewById(R.id.searchTV);
        viewPage = view.findViewById(R.id.view_page);
        rankingIV = view.findViewById(R.id.rankingIV);
        searchTV.setOnClickListener(this);
        rankingIV.setOnClickListener(this);
        tableFragments = new Fragment[]{new LikeLiveFragment1(), SexLiveFragment1.getInstance("100"),
                HotLiveFragment1.getInstance("200"), PayLiveFragment1.getInstance("300"),
                AddressLiveFragment1.getInstance("500"), NewLiveFragment1.getInstance("400")};
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tableFragments, tableText);
        viewPage.setAdapter(fragmentPagerAdapter);
        // A limit of 6 on each side covers all five other pages, so none of the six is torn down
        // when off screen.
        viewPage.setOffscreenPageLimit(6);
        // Links tabs and pager both ways, so swipes select tabs and tab taps move the pager; the
        // tabs are built from the adapter's pages.
        xTab.setupWithViewPager(viewPage);
        viewPage.setCurrentItem(2);
        // The tab listener is added only after this, so the initial move to page 2 does not pass
        // through it. The hot page's refresh event is therefore posted by hand here.
        EventBus.getDefault().post(new IndexTwoListRefreshEventBus(true));
        xTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                boolean isToken = TextUtils.isEmpty(SharedPrefUtil.Companion.with(onContext()).
                        getStringEntity(Constants.Companion.getUSER_TOKEN()));
                if (isToken) {
                    // Without a token, selecting any tab but 2 opens the hint screen, and
                    // setCurrentItem(2) then selects tab 2 again. That re-enters here with
                    // position 2, skips the hint and finds the pager already on page 2.
                    if (tab.getPosition() != 2)
                        startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
                    viewPage.setCurrentItem(2);
                    return;
                }
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new IndexZeroListRefreshEventBus(true));
                        break;
                    case 1:
                        EventBus.getDefault().post(new IndexOneListRefreshEventBus(true));
                        break;
                    case 2:
                        EventBus.getDefault().post(new IndexTwoListRefreshEventBus(true));
                        break;
                    case 3:
                        EventBus.getDefault().post(new IndexThreeListRefreshEventBus(true));
                        break;
                    case 4:
                        EventBus.getDefault().post(new IndexFourListRefreshEventBus(true));
                        // Position 4 also reports the fixed incident key through OPManager.
                        OPManager.getInstance().uploadOPIncident("CGN", true);
                        break;
                    case 5:
                        EventBus.getDefault().post(new IndexFiveListRefreshEventBus(true));
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // The first refresh comes after 40 s and then repeats every 40 s until onDestroy cancels
        // the timer.
        timer.schedule(timerTask, REFRESH_DELAY, REFRESH_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while this is true do the timer task and the handler trigger a refresh.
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
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vibrator = (Vibrator) onContext().getSystemService(onContext().VIBRATOR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        boolean isToken = TextUtils.isEmpty(SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN()));
        // Unlike tab selection, there is no page to reset here; a click without a token just opens
        // the hint screen with request code 2001.
        if (isToken) {
            startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
            return;
        }
        switch (v.getId()) {
            case R.id.searchTV:
                //搜索
                startActivity(new Intent(onContext(), SearchLiveActivity.class));
                break;
            case R.id.rankingIV:
                ////排行榜
                startActivity(new Intent(onContext(), RankingListActivity.class));
                break;
        }
    }

    /**
     * Gives 30 ms of vibration if a vibrator was obtained in onViewCreated.
     */
    public void onHint() {
        if (vibrator != null)
            vibrator.vibrate(30);
    }
}
