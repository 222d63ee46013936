/*
 * Shows a paged three-column grid of live rooms for one list type, which getInstance stores in the
 * fragment arguments. Pull-to-refresh reloads page 1, and the adapter's load-more fetches later
 * pages through NewLivePresenter. Results come back in getLiveList or getLiveListError. The shared
 * page field tells these callbacks whether a response replaces the grid or is appended to it. A
 * banner header is requested only while the grid has none; it comes back through onIndexBanner and
 * onHeaderView. Tapping a room opens LiveShowActivity2 with the whole loaded list.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveDataBean;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexFiveListRefreshEventBus;
import com.valrelin.xxlive.index.HomeItemAdapter1;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.presenter.NewLivePresenter;
import com.valrelin.xxlive.index.view.NewLiveView;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader1;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewLiveFragment1 extends BaseRefreshFragment implements NewLiveView {

    private EasyRefreshLayout refreshLayout;
    private NewLivePresenter presenter;
    /**
     * One-based number of the last requested page; a load-more increments it before the request,
     * and a failed load-more decrements it.
     */
    private int page = 1;
    private HomeItemAdapter1 myAdapter;
    private RecyclerView recyclerView;
    /**
     * Sent as a string in requests, but parsed with Integer.valueOf when a room is opened, so it
     * must be numeric there.
     */
    private String listType;

    private GridLayoutManager layoutManager;


    public static NewLiveFragment1 getInstance(String listType) {
        NewLiveFragment1 sf = new NewLiveFragment1();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Companion.getAPP_PROJECT(), listType);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void initView() {
        listType = getArguments().getString(Constants.Companion.getAPP_PROJECT());
        refreshLayout = view.findViewById(R.id.easylayout);
        refreshLayout.setRefreshHeadView(new MyArrowRefreshHeader1(onContext()));
        // The layout's own load-more is turned off; further pages come only from the adapter's
        // load-more listener.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        layoutManager = new GridLayoutManager(onContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new HomeItemAdapter1();
        recyclerView.setAdapter(myAdapter);
        attachListener();
        this.presenter = new NewLivePresenter(onContext());
        this.presenter.attachView(this);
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
            // Pull-to-refresh is blocked while a later page loads, so a refresh cannot reset page
            // mid-request. A later-page response or failure turns it back on.
            refreshLayout.setEnablePullToRefresh(false);
            page++;
            presenter.getLiveList(page, listType);
        }, recyclerView);

        myAdapter.setOnItemClickListener((BaseQuickAdapter adapter ,View view ,int position)->{
            LiveListBean bean= (LiveListBean) adapter.getItem(position);
            if (bean != null){
                if (!CommonUtil.isUserLogin()){
                    startActivityForResult(new Intent(onContext(), FreeHintActivity.class) ,2001);
                    return;
                }
                Bundle mBundle=new Bundle();
                // Passes a copy of every loaded room along with the tapped position, the current
                // page and the numeric list type, so the player can move through the same list.
                mBundle.putSerializable(Constants.Companion.getAPP_PROJECT() ,new ArrayList<>(myAdapter.getData()));
                Intent intent=new Intent(onContext() ,LiveShowActivity2.class);
                intent.putExtras(mBundle);
                intent.putExtra("current" ,position);
                intent.putExtra("type" ,true);
                intent.putExtra("listType" ,Integer.valueOf(listType));
                intent.putExtra("page" ,page);
                startActivity(intent);
            }
        });

    }

    private void onRefreshData() {
        // The banner is requested only while the grid has no header, so repeated refreshes do not
        // fetch it again.
        if (myAdapter.getHeaderLayoutCount() == 0) {
            presenter.getIndexBannerList("100");
        }
        // Load-more stays off during a page-1 reload and is turned back on when the first page
        // arrives.
        myAdapter.setEnableLoadMore(false);
        page = 1;
        presenter.getLiveList(page, listType);
    }

    @Override
    public void getLiveList(LiveDataBean data) {
        List<LiveListBean> liveDataBeans = new ArrayList<>();
        liveDataBeans.addAll(data.getList());
        // A first page with fewer than 50 rooms is treated as the last page. For example, 30 rooms
        // end load-more at once, while exactly 50 leave it armed.
        if (page == 1) {
            myAdapter.setEnableLoadMore(true);
            refreshLayout.refreshComplete();
            myAdapter.setNewData(liveDataBeans);
            if (liveDataBeans.size() < 50) {
                myAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.setEnablePullToRefresh(true);
            // Only a full page of 50 keeps load-more armed; any shorter page, including an empty
            // one, ends it.
            if (liveDataBeans.size() == 50) {
                myAdapter.addData(liveDataBeans);
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.addData(liveDataBeans);
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getLiveListError() {
        // A failed later page rolls page back, so the next load-more asks for the same number
        // again. For example, if page 3 fails, page returns to 2 and the retry requests 3. A
        // failed first page only stops the spinner and keeps the existing rows.
        if (page > 1) {
            page--;
            refreshLayout.setEnablePullToRefresh(true);
            myAdapter.loadMoreFail();
        } else {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onIndexBanner(IndexBannerBean data) {
        // The banner content goes back to the presenter, which builds the header view and returns
        // it through onHeaderView.
        presenter.onHeaderView(data.getContent());
    }

    @Override
    public void onHeaderView(View view) {
        myAdapter.setHeaderView(view);
        // Scrolls to the top so the new header is visible.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Scrolls to the top and starts an auto refresh, which runs onRefreshing and so reloads page
     * 1.
     */
    public void onEventMainThread(IndexFiveListRefreshEventBus eventBus){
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
        // layoutManager is null until initView runs, so an earlier call does nothing.
        if (layoutManager==null){
            return;
        }
        int firstItemPosition=layoutManager.findFirstVisibleItemPosition();
        Log.e("refreshListData()" ,"firstItemPosition="+firstItemPosition);
        // Auto-refreshes only when the first visible item is among the first six, which is two
        // rows of three, and only if no refresh is already running.
        if (firstItemPosition<6){
            if (!refreshLayout.isRefreshing()){
                refreshLayout.autoRefresh();
            }
        }
    }

}
