/*
 * Shows the recharge home: wallet balances, a row of channel tabs driving a ViewPager2 of
 * per-channel pages, and a grid of fixed gold amounts for exchanging balance. initView wires the
 * views, builds the tabs, pager and grid, then attaches the presenter and loads cached data, and
 * onResume refetches balances and channels. The RechargeIndexView1 callbacks refill the shared
 * channelList, rebuild the pager adapter and reselect the last tab by name. Balances go into
 * global Constants and GameConstants, and exchange results travel over EventBus back to this
 * fragment's labels.
 */
package com.valrelin.xxlive.recharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.RechargeChannelAdapter;
import com.valrelin.xxlive.account.RechargeExchangeAdapter;
import com.valrelin.xxlive.account.bean.ExchangeBean;
import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.AppHintCenterDialog;
import com.valrelin.xxlive.dialog.ExchangeGoldConfirmDialog;
import com.valrelin.xxlive.eventbus.ExchangeSuccessEventBus;
import com.valrelin.xxlive.eventbus.RefreshRechargeEventBus;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 充值首页
 */
public class RechargeFragment1 extends BaseFragment implements RechargeIndexView1 {

    private RelativeLayout mTitleRL;
    private TextView mWifeTV;
    private ImageView mBackIV;
    private RecyclerView channelRecyclerView;
    private RechargeChannelAdapter channelAdapter;
    private RechargeExchangeAdapter rechargeGoalAdapter;
    /**
     * The same instance is handed to channelAdapter in initViewPager, so it is cleared and
     * refilled in place rather than replaced; the pager adapter gets the incoming list instead.
     */
    private ArrayList<RechargeChannelBean> channelList = new ArrayList<>();
    private ViewPager2 mViewpager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Name of the selected channel, kept so that a reload which reorders or drops channels can
     * reselect the same tab by name instead of by position.
     */
    private String currentTabName;
    RechargeIndexPresenter1 presenter;
    RecyclerView rl_recharge_goal;

    private LinearLayout mAmountLL;
    private TextView mGameTV;
    private TextView mGoldTV;
    private TextView mChangeViewTV;
    private View loadingView;

    View ll_tabs;

    /**
     * The flag is read in initView. Only true shows the back icon, and a missing arguments bundle
     * leaves the icon at its layout default.
     */
    public static RechargeFragment1 newInstance(boolean showBack) {
        RechargeFragment1 fragment = new RechargeFragment1();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recharge1;
    }


    @Override
    public void initView() {
        loadingView = view.findViewById(R.id.loading_view);
        ll_tabs = view.findViewById(R.id.ll_tabs);

        mTitleRL = view.findViewById(R.id.titleRL);
        mBackIV = view.findViewById(R.id.backIV);
        if (getArguments() != null) {
            boolean showBack = getArguments().getBoolean("showBack", false);
            mBackIV.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
        mWifeTV = view.findViewById(R.id.wifeTV);
        mAmountLL = view.findViewById(R.id.amountLL);
        mGameTV = view.findViewById(R.id.gameTV);
        mGoldTV = view.findViewById(R.id.goldTV);
        mChangeViewTV = view.findViewById(R.id.changeViewTV);

        // Order matters: the grid and tab adapters must exist before attachListener puts listeners
        // on them, and the presenter must be attached before cached data can call back into
        // onRechargeData.
        initRechargeGoal();

        initViewPager();

        presenter = new RechargeIndexPresenter1(onContext());
        presenter.attachView(this);
        presenter.loadCacheData();
        attachListener();

    }

    /**
     * Exchange amounts, indexed by grid position; twelve values in a three-column grid make four
     * rows.
     */
    Integer[] golds = new Integer[]{10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};

    private void initRechargeGoal() {
        rl_recharge_goal = view.findViewById(R.id.rl_recharge_goal);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(onContext(), 3);
        rl_recharge_goal.setLayoutManager(gridLayoutManager);
        rechargeGoalAdapter = new RechargeExchangeAdapter();
        rechargeGoalAdapter.setGolds(golds);
        rl_recharge_goal.setAdapter(rechargeGoalAdapter);
        rechargeGoalAdapter.notifyDataSetChanged();
    }


    private void attachListener() {
        mBackIV.setOnClickListener(v -> {
            getActivity().finish();

        });

        mWifeTV.setOnClickListener(v -> {
            // Nothing happens when no customer service URL is set; otherwise the URL opens through
            // an implicit VIEW intent.
            if (!TextUtils.isEmpty(Constants.Companion.getCustomServerUrl())) {
                Intent action = new Intent();
                action.setAction("android.intent.action.VIEW");
                action.setData(Uri.parse(Constants.Companion.getCustomServerUrl()));
                startActivity(action);
            }

        });


        mChangeViewTV.setOnClickListener(v -> {
            // ll_tabs visibility is the only state here, switching between the channel tabs and
            // the gold grid; the label switches to name the other view.
            if (ll_tabs.getVisibility() == View.VISIBLE) {
                ll_tabs.setVisibility(View.GONE);
                rl_recharge_goal.setVisibility(View.VISIBLE);
                mChangeViewTV.setText(getString(R.string.recharge_change_back));
            } else {
                ll_tabs.setVisibility(View.VISIBLE);
                rl_recharge_goal.setVisibility(View.GONE);
                mChangeViewTV.setText(getString(R.string.recharge_change_gold));
            }
        });

        //监听内容 tab 切换
        mViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Log.e("tab", "onPageSelected:" + position);
                super.onPageSelected(position);
                // Checks exactly one channel, the one at the selected position, then stores its
                // name for setLastSelectTabChecked.
                for (int i = 0; i < channelList.size(); i++) {
                    channelList.get(i).setCheck(position == i);
                }
                channelAdapter.notifyDataSetChanged();
                currentTabName = channelList.get(position).getPassageTypeName();
            }
        });

        // tab 切换
        channelAdapter.setOnRecyclerListener(position -> {
                    Log.e("tab", "channelAdapter click:" + position);
                    // Tab clicks are the only user path between pages, since swiping is turned off
                    // in initViewPager; the change then fires onPageSelected above.
                    mViewpager.setCurrentItem(position);

                }
        );

        //兑换金额选项 监听
        rechargeGoalAdapter.setOnRecyclerListener(position -> {
                    // The game balance comes from GameConstants, set in onUserAmount. Example:
                    // with a balance of 300, tapping 500 shows the insufficient-funds hint, while
                    // tapping 200 opens the confirm dialog.
                    if (golds[position] > GameConstants.Companion.getUserGameAmount()) {
                        new AppHintCenterDialog(new AppHintCenterDialog.AppHintCenterDialogBuilder(onContext(), "提示",
                                "钱包余额不足,是否前往充值?",
                                new AppHintCenterDialog.OnClick() {
                                    @Override
                                    public void onSure() {
                                        // Confirming the hint switches back to the channel tabs,
                                        // the same as the toggle's else branch.
                                        ll_tabs.setVisibility(View.VISIBLE);
                                        rl_recharge_goal.setVisibility(View.GONE);
                                        mChangeViewTV.setText(getString(R.string.recharge_change_gold));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }
                        ));
                    } else {
                        new ExchangeGoldConfirmDialog(new ExchangeGoldConfirmDialog.ExchangeGoldConfirmDialogBuilder(onContext()
                                ,golds[position]
                                , new ExchangeGoldConfirmDialog.OnClick() {
                            @Override
                            public void onChange() {

                                // Sends the amount as a string, e.g. "200"; the result comes back
                                // in onExchangeGold.
                                presenter.onExchangeGold(String.valueOf(golds[position]));
                            }
                        }) );
                    }

                }
        );


        View btn_test = view.findViewById(R.id.btn_test);
        btn_test.setOnClickListener(view -> {
            // Replays the cached channel JSON through onRechargeData after removing the first
            // channel, so positions shift and the tab must be found again by name.
            String stringEntity = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getRECHARGE_INFO());
            if (!TextUtils.isEmpty(stringEntity)) {
                ArrayList<RechargeChannelBean> channels = new Gson().fromJson(stringEntity, new TypeToken<ArrayList<RechargeChannelBean>>() {
                }.getType());
                channels.remove(0);
                onRechargeData(channels);
            }
        });


        View btn_test1 = view.findViewById(R.id.btn_test1);
        btn_test1.setOnClickListener(view -> {
            String stringEntity = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getRECHARGE_INFO());
            if (!TextUtils.isEmpty(stringEntity)) {
                ArrayList<RechargeChannelBean> channels = new Gson().fromJson(stringEntity, new TypeToken<ArrayList<RechargeChannelBean>>() {
                }.getType());
                onRechargeData(channels);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("RechargeFragment1", "onStart");


        //刷新当前页
        if (null != myFragmentPagerAdapter) {
            // Marks the visible page as changed each time the fragment starts, so the adapter
            // rebinds it; this is skipped until the first data load creates the adapter.
            myFragmentPagerAdapter.notifyItemChanged(mViewpager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, not only the first, so balances and channels refresh whenever
        // the screen comes back into view.
        presenter.getUserAmount();
        presenter.getRechargeData();
    }

    private void initViewPager() {

        channelRecyclerView = view.findViewById(R.id.channelRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(onContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelRecyclerView.setLayoutManager(linearLayoutManager);

        channelAdapter = new RechargeChannelAdapter();
        channelAdapter.setList(channelList);
        channelRecyclerView.setAdapter(channelAdapter);
        mViewpager = view.findViewById(R.id.viewpager);
        // With state saving off, the pager does not restore its saved state. With user input off,
        // pages change only through setCurrentItem.
        mViewpager.setSaveEnabled(false);
        mViewpager.setUserInputEnabled(false);

    }

    @Override
    public void onRechargeData(ArrayList<RechargeChannelBean> data) {
        // Hides the spinner on the first result, cached or fresh; later calls find it already
        // gone.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        channelList.clear();
        channelList.addAll(data);
        channelAdapter.notifyDataSetChanged();

        //加载tab 对应fragment
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(this, data);

        mViewpager.setAdapter(myFragmentPagerAdapter);

        //设置之前选中的tab
        setLastSelectTabChecked();

    }

    /**
     * Does nothing until a tab has been selected. If several channels share the name, the last
     * match wins; if none matches, the pager stays where setAdapter left it.
     */
    private void setLastSelectTabChecked() {
        if (!TextUtils.isEmpty(currentTabName)) {
            for (int i = 0; i < channelList.size(); i++) {
                if (currentTabName.equals(channelList.get(i).getPassageTypeName())) {
                    mViewpager.setCurrentItem(i);
                }
            }
        }

    }

    @Override
    public void onRechargeDataFail() {
        // On failure only the spinner is hidden; the existing tabs and pages stay as they were.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserAmount(UserAmountBean bean) {
        // Stores the amounts globally before updating the labels; the exchange grid's balance
        // check reads the game amount set here.
        Constants.Companion.setUserAmount(bean.getTotalMoney());
        GameConstants.Companion.setUserGameAmount(bean.getGameMoney());
        Constants.Companion.setUserAmountBean(bean);
        mGameTV.setText(String.valueOf(bean.getGameMoney()));
        mGoldTV.setText(String.valueOf(bean.getTotalMoney()));

    }

    /**
     * Does not update the labels itself; it posts an event that
     * onEventMainThread(ExchangeSuccessEventBus) consumes.
     */
    @Override
    public void onExchangeGold(ExchangeBean data) {
        //钱包兑换成功
        EventBus.getDefault().post(new ExchangeSuccessEventBus(data));
    }

    /**
     * 钱包数据刷新
     */
    public void onEventMainThread(ExchangeSuccessEventBus bus) {
        // greenrobot EventBus calls onEventMainThread methods on the main thread, matched by event
        // type. The chip and coin amounts from the exchange result replace the labels.
        mGameTV.setText(bus.getBean().getChipsAmount());
        mGoldTV.setText(bus.getBean().getCoinAmount());
    }


    /***
     * 刷新用户余额
     */
    public void onEventMainThread(RefreshRechargeEventBus bus) {
        // Only refetches; the labels change when onUserAmount answers.
        presenter.getUserAmount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so it is null if the view was never set up; requests
        // are cancelled before the view is detached.
        if (null != presenter) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }


}
