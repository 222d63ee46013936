/*
 * Shows a paged two-column grid of live rooms for one list type, loaded through SexLivePresenter1
 * and filtered before display. Pull-to-refresh resets to page 1 and requests the banner when the
 * grid has no header. The adapter's load-more requests the next page and keeps pull-to-refresh off
 * until that page returns or fails. getLiveList drops rooms based on their limit info and lowers
 * the expected page size by the number dropped. It uses the shared page field to decide whether to
 * replace the grid or append to it. The banner arrives as a ready-made view through onBannerView,
 * and tapping a room opens LiveShowActivity2 with the displayed list.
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
import com.valrelin.xxlive.account.bean.LiveUserInfoBean;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexThreeListRefreshEventBus;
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

public class PayLiveFragment1 extends BaseRefreshFragment implements SexLiveView1 {

    private EasyRefreshLayout refreshLayout;
    private SexLivePresenter1 presenter;
    /**
     * One-based number of the last requested page; a load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int page = 1;
    private HomeItemAdapter myAdapter;
    private RecyclerView recyclerView;
    /**
     * Sent as a string in requests, but parsed with Integer.valueOf when a room is opened, so it
     * must be numeric there.
     */
    private String listType;
    private GridLayoutManager layoutManager;

    public static PayLiveFragment1 getInstance(String listType) {
        PayLiveFragment1 sf = new PayLiveFragment1();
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
        // The layout's own load-more is off; paging runs only through the adapter's load-more
        // listener.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        layoutManager=new GridLayoutManager(onContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new HomeItemAdapter();
        recyclerView.setAdapter(myAdapter);
        attachListener();
        this.presenter = new SexLivePresenter1(onContext());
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
            // Turning pull-to-refresh off before the next page is requested keeps a refresh from
            // resetting page while that request is in flight; getLiveList or getLiveListError turn
            // it back on.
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
                // The adapter holds only the filtered rooms, so the tapped position indexes
                // correctly into this copy.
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
        // Load-more stays off during a page-1 reload and is turned back on in getLiveList.
        myAdapter.setEnableLoadMore(false);
        page = 1;
        presenter.getLiveList(page, listType);
    }

    @Override
    public void getLiveList(LiveDataBean data) {
        List<LiveListBean> liveDataBeans = new ArrayList<>();
        int privateLiveCount=0;
        // A room with a null limit or whose ptid is "4" is dropped and counted in
        // privateLiveCount.
        for (LiveListBean bean : data.getList()){
            LiveUserInfoBean liveUserInfoBean=bean.getLimit();
            if (liveUserInfoBean != null){
                // Because the constant comes first, a null ptid counts as not "4" and that room is
                // kept.
                if (!"4".equals(liveUserInfoBean.getPtid())){
                    liveDataBeans.add(bean);
                }else {
                    privateLiveCount++;
                }
            }else {
                privateLiveCount++;
            }
        }
        // Page 1 replaces the grid. Later pages are appended to it.
        if (page == 1) {
            refreshLayout.refreshComplete();
            myAdapter.setNewData(liveDataBeans);
            myAdapter.setEnableLoadMore(true);
            // The page-size threshold of 50 is lowered by the counted drops. For example, 50
            // returned with 4 counted drops and 46 kept means 46 == 46, so paging continues. If 3
            // more had a null limit, 43 kept equals 50 - 7, so paging still continues.
            if (liveDataBeans.size() < 50-privateLiveCount) {
                myAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.setEnablePullToRefresh(true);
            // A later page keeps load-more armed only when the kept rooms exactly fill the lowered
            // threshold. For example, 50 returned with 5 dropped leaves 45 kept, which equals 45,
            // so paging continues. 40 returned with none dropped ends it.
            if (liveDataBeans.size() == 50-privateLiveCount) {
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
        // A failed later page rolls page back so the retry asks for the same number. A failed
        // first page only stops the spinner.
        if (page > 1) {
            page--;
            refreshLayout.setEnablePullToRefresh(true);
            myAdapter.loadMoreFail();
        } else {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Scrolls to the top and starts an auto refresh, which reloads page 1 through onRefreshing.
     */
    public void onEventMainThread(IndexThreeListRefreshEventBus eventBus){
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
    public void onBannerView(View view) {
        myAdapter.setHeaderView(view);
        // Scrolls to the top so the newly set header is visible.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshListData() {
        // layoutManager is null until initView runs, so an earlier call does nothing.
        if (layoutManager==null){
            return;
        }
        int firstItemPosition=layoutManager.findFirstVisibleItemPosition();
        Log.e("refreshListData()" ,"firstItemPosition="+firstItemPosition);
        // Auto-refreshes only when the first visible item is among the first six, which is three
        // rows of two, and only if no refresh is already running.
        if (firstItemPosition<6){
            if (!refreshLayout.isRefreshing()){
                refreshLayout.autoRefresh();
            }
        }
    }
}
