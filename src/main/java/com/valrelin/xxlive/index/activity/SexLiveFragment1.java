/*
 * Two-column grid of live rooms for one list type, with pull-to-refresh at the top and adapter
 * load-more at the bottom, in pages expected to hold 50 items. A refresh asks for a banner while
 * the adapter has no header, then reloads page 1. A load-more increments page and turns
 * pull-to-refresh off until its result or error turns it back on. The result and error callbacks
 * use page to tell a refresh from a load-more. Tapping a room, once logged in, passes the loaded
 * list, position, list type and page to the live show screen.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.valrelin.xxlive.eventbus.IndexOneListRefreshEventBus;
import com.valrelin.xxlive.index.HomeItemAdapter;
import com.valrelin.xxlive.index.presenter.SexLivePresenter1;
import com.valrelin.xxlive.index.view.SexLiveView1;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader1;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SexLiveFragment1 extends BaseRefreshFragment implements SexLiveView1 {
    private HomeItemAdapter myAdapter;
    private SexLivePresenter1 presenter;

    private GridLayoutManager layoutManager;
    private EasyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private String listType;
    private int page = 1;

    /**
     * Stores the list type in the arguments under the APP_PROJECT key, where initView reads it
     * back; it must be a numeric string because item taps convert it with Integer.valueOf.
     */
    public static SexLiveFragment1 getInstance(String type) {
        SexLiveFragment1 fragment = new SexLiveFragment1();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Companion.getAPP_PROJECT(), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        listType = getArguments().getString(Constants.Companion.getAPP_PROJECT());

        refreshLayout = view.findViewById(R.id.easylayout);
        refreshLayout.setRefreshHeadView(new MyArrowRefreshHeader1(onContext()));
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more listener below.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);

        layoutManager = new GridLayoutManager(onContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new HomeItemAdapter();
        recyclerView.setAdapter(myAdapter);
        attachListener();
        presenter = new SexLivePresenter1(onContext());
        presenter.attachView(this);
    }

    private void attachListener() {

        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            // Left empty because the layout's load-more model is NONE.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                onRefreshData();
            }
        });

        myAdapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is blocked while a next page loads; the result or error handler
            // enables it again.
            refreshLayout.setEnablePullToRefresh(false);
            page++;
            presenter.getLiveList(page, listType);
        }, recyclerView);

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveListBean bean = (LiveListBean) adapter.getItem(position);
            if (null != bean) {
                if (!CommonUtil.isUserLogin()) {
                    // A user who is not logged in is sent to FreeHintActivity with request code
                    // 2001 instead of opening the room.
                    startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
                    return;
                }
                Bundle bundle = new Bundle();
                // The adapter data is copied into an ArrayList so it can be stored in the bundle
                // as Serializable; page goes along as a separate extra.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), new ArrayList<LiveListBean>(myAdapter.getData()));
                Intent intent = new Intent(onContext(), LiveShowActivity2.class);
                intent.putExtras(bundle);
                intent.putExtra("current", position);
                intent.putExtra("type", true);
                intent.putExtra("listType", Integer.valueOf(listType));
                intent.putExtra("page", page);
                startActivity(intent);
            }
        });
    }

    private void onRefreshData() {
        // The banner is requested only while no header is attached; once onBannerView sets one,
        // later refreshes skip it.
        if (myAdapter.getHeaderLayoutCount() == 0) {
            presenter.getIndexBannerList("100");
        }
        // Load-more is paused during a refresh and enabled again when page 1 arrives.
        myAdapter.setEnableLoadMore(false);
        page = 1;
        presenter.getLiveList(page, listType);
    }

    @Override
    public void getLiveList(LiveDataBean bean) {
        List<LiveListBean> list = new ArrayList<>();
        list.addAll(bean.getList());

        if (page == 1) {
            refreshLayout.refreshComplete();
            myAdapter.setNewData(list);
            myAdapter.setEnableLoadMore(true);

            // A first page shorter than 50 ends load-more at once; e.g. 32 items means there is
            // nothing more to fetch.
            if (list.size() < 50) {
                myAdapter.loadMoreEnd(); //没有数据时隐藏下拉加载的布局
            }
        } else {
            refreshLayout.setEnablePullToRefresh(true);
            // Exactly 50 items means more may follow, so load-more stays open; any other count
            // adds the items and ends it.
            if (list.size() == 50) {
                myAdapter.addData(list);
                myAdapter.loadMoreComplete();  // 加载完成
            } else {
                myAdapter.addData(list);
                myAdapter.loadMoreEnd(); //没有数据时隐藏下拉加载的布局
            }
        }
    }

    @Override
    public void getLiveListError() {
        // A failed load-more rolls page back, e.g. from 3 to 2, so the retry asks for page 3
        // again; a failed refresh only stops the spinner.
        if (page > 1) {
            page--;
            refreshLayout.setEnablePullToRefresh(true);
            myAdapter.loadMoreFail();  // 加载失败
        } else {
            refreshLayout.refreshComplete();
        }
    }

    public void onEventMainThread(IndexOneListRefreshEventBus eventBus) {
        // Scrolls to the top and starts a refresh, which runs onRefreshing and reloads page 1.
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    @Override
    public void refreshListData() {
        // Returns early if initView has not yet created the layout manager.
        if (layoutManager == null) {
            return;
        }
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        Log.e("refreshListData()", "firstItemPosition=" + firstItemPosition);
        // Refreshes only near the top of the grid, with the first visible position below 6 (three
        // rows of two), and only when no refresh is running.
        if (firstItemPosition < 6 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBannerView(View view) {
        // Adding the header moves the rooms down by one adapter position, and scrolling to 0
        // brings the banner into view.
        myAdapter.setHeaderView(view);
        recyclerView.scrollToPosition(0);
    }
}
