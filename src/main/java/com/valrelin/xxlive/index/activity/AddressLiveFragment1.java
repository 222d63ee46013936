/*
 * Shows a three-column grid of live entries for one list type and location, with pull-to-refresh
 * at the top and loading of further pages at the bottom. Requests go through a presenter, which
 * calls back getLiveList or getLiveListError. Both refresh and load more share the page field,
 * which decides whether a result replaces the list or extends it. A refresh also fetches a banner
 * once, and the presenter turns it into a header view. Item taps require a logged-in user and hand
 * the whole current list to the live screen.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexFourListRefreshEventBus;
import com.valrelin.xxlive.index.HomeItemAdapter1;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.presenter.AddressLivePresenter;
import com.valrelin.xxlive.index.view.AddressLiveView;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader1;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressLiveFragment1 extends BaseRefreshFragment implements AddressLiveView {
    private HomeItemAdapter1 myAdapter;

    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private String listType;
    private AddressLivePresenter presenter;
    private int page = 1;
    private GridLayoutManager layoutManager;
    private String lat = "0", lon = "0";

    /**
     * The list type travels in the fragment arguments under the APP_PROJECT key, and initView
     * reads it back from there, so the fragment must be built through this method. It later goes
     * through Integer.valueOf, so it must be a numeric string.
     */
    public static AddressLiveFragment1 getInstance(String listType) {
        AddressLiveFragment1 fragment = new AddressLiveFragment1();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Companion.getAPP_PROJECT(), listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        listType = getArguments().getString(Constants.Companion.getAPP_PROJECT());
        refreshLayout = view.findViewById(R.id.easylayout);
        refreshLayout.setRefreshHeadView(new MyArrowRefreshHeader1(onContext()));
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200.0);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        layoutManager = new GridLayoutManager(onContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new HomeItemAdapter1();
        recyclerView.setAdapter(myAdapter);
        attachListener();
        presenter = new AddressLivePresenter(onContext());
        presenter.attachView(this);
        // Location is read once per view. With no known fix, both coordinates stay "0".
        Location location = AppUtils.getLastKnownLocation(onContext());
        lat = location != null ? String.valueOf(location.getLatitude()) : "0";
        lon = location != null ? String.valueOf(location.getLongitude()) : "0";
    }

    private void attachListener() {
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                onRefreshData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        myAdapter.setOnLoadMoreListener(this::loadMoreLiveList, recyclerView);
        myAdapter.setOnItemClickListener(this::onItemClick);
    }

    public void loadMoreLiveList() {
        // Pull-to-refresh is turned off while a page loads, so a refresh cannot reset page
        // mid-request. getLiveList and getLiveListError turn it back on.
        refreshLayout.setEnablePullToRefresh(false);
        page++;
        presenter.getLiveList(page, listType, lat, lon);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveListBean item = (LiveListBean) adapter.getItem(position);
        if (item != null) {
            if (!CommonUtil.isUserLogin()) {
                startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
            } else {
                Bundle bundle = new Bundle();
                // A copy of the adapter's list is sent along with the tapped position and the
                // current page, so the live screen can move through the same entries.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), new ArrayList<>(myAdapter.getData()));
                Intent intent = new Intent(onContext(), LiveShowActivity2.class);
                intent.putExtras(bundle);
                intent.putExtra("current", position);
                intent.putExtra("type", true);
                intent.putExtra("listType", Integer.valueOf(listType));
                intent.putExtra("page", page);
                startActivity(intent);
            }
        }
    }

    private void onRefreshData() {
        // The banner is requested only while no header exists, so repeated refreshes fetch it
        // once.
        if (myAdapter.getHeaderLayoutCount() == 0) {
            presenter.getIndexBannerList("100");
        }
        myAdapter.setEnableLoadMore(false);
        // Load more is disabled and page reset to 1, so the coming result replaces the list
        // instead of being appended.
        this.page = 1;
        presenter.getLiveList(page, listType, lat, lon);

    }

    @Override
    public void getLiveList(LiveDataBean liveData) {
        List<LiveListBean> liveListBeans = new ArrayList<>();
        liveListBeans.addAll(liveData.getList());
        // A first page with fewer than 50 items is treated as the last. For example, 37 items
        // replace the list and end load more.
        if (page == 1) {
            refreshLayout.refreshComplete();
            myAdapter.setNewData(liveListBeans);
            myAdapter.setEnableLoadMore(true);
            if (liveListBeans.size() < 50) {
                myAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.setEnablePullToRefresh(true);
            // On later pages, exactly 50 items keeps load more open for another page. Any other
            // count, such as 12, is appended and ends load more.
            if (liveListBeans.size() == 50) {
                myAdapter.addData(liveListBeans);
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.addData(liveListBeans);
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getLiveListError() {
        // A failed later page rolls page back by one. If page 3 fails, page returns to 2, and the
        // next load asks for 3 again.
        if (page > 1) {
            //加载异常
            page--;
            refreshLayout.setEnablePullToRefresh(true);
            myAdapter.loadMoreFail();
        } else {
            //加载异常
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onIndexBanner(IndexBannerBean bannerBeans) {
        // The presenter builds the header from the banner content and hands it back through
        // onHeaderView.
        presenter.onHeaderView(bannerBeans.getContent());
    }

    @Override
    public void onHeaderView(View headerView) {
        myAdapter.setHeaderView(headerView);
        // Scrolling to position 0 brings the newly set header into view at the top.
        recyclerView.scrollToPosition(0);
    }

    public void onEventMainThread(IndexFourListRefreshEventBus refreshEventBus) {
        // Scrolls to the top and starts a refresh when this event object arrives.
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if initView never ran. Pending requests are cancelled before the
        // view is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    /**
     * 列表靠近顶部时自动刷新
     */
    @Override
    public void refreshListData() {
        // layoutManager stays null until initView runs.
        if (layoutManager == null) return;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        Log.e("refreshListData()", "firstItemPosition=" + firstItemPosition);
        // With three columns, a first visible position below 6 falls in the first two rows. An
        // empty list yields -1, which also triggers a refresh unless one is already running.
        if (firstItemPosition < 6) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
