/*
 * Shows a two-column grid of live rooms for the list type passed through getInstance, with a
 * pull-to-refresh header and a banner header view. A refresh resets page to 1 and checks whether a
 * user token is stored: without one it requests the free list, with one it requests the paged
 * list. A load-more raises page, and only happens when a token exists. Results arrive in
 * getLiveList and getLiveListError, which use page to choose between replacing and appending, and
 * step page back after a failed load-more. Tapping a room opens the live show with the whole
 * loaded list if the user is logged in, or a hint screen if not.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexTwoListRefreshEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessEventBus;
import com.valrelin.xxlive.index.HomeItemAdapter;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.presenter.HotLivePresenter;
import com.valrelin.xxlive.index.view.HotLiveView;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader1;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class HotLiveFragment1 extends BaseRefreshFragment implements HotLiveView {

    private EasyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeItemAdapter myAdapter;
    private String listType;
    private HotLivePresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * The 1-based page last requested; getLiveList and getLiveListError read it to tell a refresh
     * from a load-more, so it must be set before each request.
     */
    private int page = 1;


    /**
     * Stores the list type under the APP_PROJECT key, where initView reads it back; create the
     * fragment this way so the arguments are present.
     */
    public static HotLiveFragment1 getInstance(String type) {
        HotLiveFragment1 fragment1 = new HotLiveFragment1();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Companion.getAPP_PROJECT(), type);
        fragment1.setArguments(bundle);
        return fragment1;
    }


    @Override
    public void initView() {
        listType = getArguments().getString(Constants.Companion.getAPP_PROJECT());

        refreshLayout = view.findViewById(R.id.easylayout);
        refreshLayout.setRefreshHeadView(new MyArrowRefreshHeader1(onContext()));
        // The refresh layout's own load-more is turned off; paging runs through the adapter's
        // load-more listener instead.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        layoutManager = new GridLayoutManager(onContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new HomeItemAdapter();
        recyclerView.setAdapter(myAdapter);

        attachListener();
        presenter = new HotLivePresenter(onContext());
        presenter.attachView(this);

        // The first load runs here, after the presenter is attached, because onRefreshData calls
        // the presenter.
        onRefreshData();
    }

    private void attachListener() {
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                onRefreshData();
            }
        });

        myAdapter.setOnLoadMoreListener(() -> {
            String token = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN());
            // Without a token nothing more is requested.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // Pull-to-refresh is turned off while a page loads, so a refresh cannot reset page
            // mid-request; getLiveList or getLiveListError turns it back on.
            refreshLayout.setEnablePullToRefresh(false);
            page++;
            presenter.getLiveList(page, listType);

        }, recyclerView);

        myAdapter.setOnItemClickListener((adapter, view, position) -> {

            LiveListBean data = (LiveListBean) adapter.getItem(position);
            if (data != null) {
                if (CommonUtil.isUserLogin()) {
                    Bundle bundle = new Bundle();
                    // The adapter data is copied into an ArrayList so it can go into the bundle as
                    // Serializable; listType must be numeric text, since Integer.valueOf parses
                    // it.
                    bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), new ArrayList<>(myAdapter.getData()));
                    Intent intent = new Intent(onContext(), LiveShowActivity2.class);
                    intent.putExtras(bundle);
                    intent.putExtra("current", position);
                    intent.putExtra("type", true);
                    intent.putExtra("listType",Integer.valueOf(listType));
                    intent.putExtra("page", page);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
                }
            }
        });
    }

    private void onRefreshData() {
        // The banner is requested only while the adapter has no header, so repeated refreshes do
        // not rebuild it.
        if (myAdapter.getHeaderLayoutCount() == 0) {
            presenter.getIndexBannerList("100");
        }
        // Load-more is turned off during a refresh; getLiveList turns it back on after page 1
        // arrives.
        myAdapter.setEnableLoadMore(false);
        page = 1;
        String token = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_TOKEN());
        if (TextUtils.isEmpty(token)) {
            presenter.getFreeLiveList();
        } else {
            presenter.getLiveList(page, listType);
        }
    }

    @Override
    public void getLiveList(LiveDataBean info) {
        List<LiveListBean> data = new ArrayList<>();
        data.addAll(info.getList());
        // Page 1 replaces the data, and page 50 counts as full: 30 rooms on page 1 end loading, 50
        // on a later page allow another load, and 49 end it.
        if (page == 1) {
            refreshLayout.refreshComplete();
            myAdapter.setNewData(data);
            myAdapter.setEnableLoadMore(true);
            if (data.size() < 50) {
                myAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.setEnablePullToRefresh(true);
            if (data.size() == 50) {
                myAdapter.addData(data);
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.addData(data);
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getLiveListError() {
        // A failed load-more steps page back so a retry asks for the same page; if page 3 fails,
        // page becomes 2 and the next load-more requests 3 again.
        if (page > 1) {
            page--;
            refreshLayout.setEnablePullToRefresh(true);
            myAdapter.loadMoreFail();
        } else {
            // A failed first page only stops the spinner and keeps the rows already shown.
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Both events scroll to the top and start a refresh, which reloads from page 1.
     */
    public void onEventMainThread(IndexTwoListRefreshEventBus event) {
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    public void onEventMainThread(LoginSuccessEventBus event) {
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending requests are cancelled before the view is detached.
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    @Override
    public void refreshListData() {
        // The layout manager is null until initView has run, so calls made earlier do nothing.
        if (layoutManager == null) {
            return;
        }
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        Log.e("refreshListData()", "firstItemPosition=" + firstItemPosition);
        // The list refreshes only when near the top: first visible position 4 triggers it, 10 does
        // not. A refresh already running is not restarted.
        if (firstItemPosition < 6) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onIndexBanner(IndexBannerBean indexBannerBean) {
        presenter.onHeaderView(indexBannerBean.getContent());
    }

    @Override
    public void onHeaderView(View banner) {
        myAdapter.setHeaderView(banner);
        // Scrolls to the top so the newly added header is visible.
        recyclerView.scrollToPosition(0);
    }
}
