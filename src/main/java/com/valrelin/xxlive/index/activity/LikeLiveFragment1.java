/*
 * Shows one live list as a two-column grid with pull-to-refresh and no paging. A refresh can start
 * from a pull or from an IndexZeroListRefreshEventBus post. It asks LikeLivePresenter for the list
 * and, while the grid has no header yet, for the banner. The presenter answers through the
 * LikeLiveView callbacks, which fill the adapter and attach the banner header. Tapping a room, for
 * a logged-in user, opens LiveShowActivity2 with a copy of the whole list and the tapped index.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseRefreshFragment;
import com.valrelin.xxlive.eventbus.IndexZeroListRefreshEventBus;
import com.valrelin.xxlive.index.HomeItemAdapter;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.index.presenter.LikeLivePresenter;
import com.valrelin.xxlive.index.view.LikeLiveView;
import com.valrelin.xxlive.live.LiveShowActivity2;
import com.valrelin.xxlive.login.activity.FreeHintActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader1;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;

//关注页面
public class LikeLiveFragment1 extends BaseRefreshFragment implements LikeLiveView {
    private RecyclerView recyclerView;
    private HomeItemAdapter myAdapter;
    private EasyRefreshLayout refreshLayout;
    private LikeLivePresenter presenter;
    private int currentPosition;

    @Override
    public void initView() {
        refreshLayout = view.findViewById(R.id.easylayout);
        refreshLayout.setRefreshHeadView(new MyArrowRefreshHeader1(onContext()));
        // Load-more is switched off, and each list response replaces the whole adapter content.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshLayout.setPullResistance(200f);
        recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(onContext(), 2));
        myAdapter = new HomeItemAdapter();
        recyclerView.setAdapter(myAdapter);
        presenter = new LikeLivePresenter(onContext());
        // The presenter reports back through this fragment's LikeLiveView methods.
        presenter.attachView(this);
        attachListener();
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
        //单击
        myAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // A null item ignores the tap. A logged-out user gets the hint screen with request
            // code 2001 instead of the room.
            LiveListBean data = (LiveListBean) baseQuickAdapter.getItem(position);
            if (data != null) {
                if (!CommonUtil.isUserLogin()) {
                    startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
                    return;
                }
                Bundle bundle = new Bundle();
                // The list is copied into a new ArrayList so a Serializable snapshot goes into the
                // extras. "current" is the tapped index in that list, and "type" true marks this
                // tap path.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), new ArrayList<>(myAdapter.getData()));
                Intent intent = new Intent(onContext(), LiveShowActivity2.class);
                intent.putExtras(bundle);
                intent.putExtra("current", position);
                intent.putExtra("type", true);
                startActivity(intent);
            }
        });
        myAdapter.setOnLoadMoreListener(() -> {

        }, recyclerView);

    }

    private void onRefreshData() {
        // The banner is fetched only while no header is attached, so once the header exists later
        // refreshes reload the list alone.
        if (myAdapter.getHeaderLayoutCount() == 0)
            presenter.getIndexBannerList("100");
        presenter.getLikeLiveList();
    }

    @Override
    public void getLiveList(ArrayList<LiveListBean> list) {
        // refreshComplete ends the pull animation on both success and error; loadMoreEnd then
        // marks that there is nothing more to load.
        refreshLayout.refreshComplete();
        myAdapter.setNewData(list);
        myAdapter.loadMoreEnd();
    }

    @Override
    public void getLiveListError() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void onRoomInfo(RoomInfoBean bean) {
        if (!CommonUtil.isUserLogin()) {
            startActivityForResult(new Intent(onContext(), FreeHintActivity.class), 2001);
            return;
        }
        // Uses the same extras as the tap path plus the room info, with currentPosition as the
        // start index and type false.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), new ArrayList<>(myAdapter.getData()));
        bundle.putSerializable("roomInfo", bean);
        Intent intent = new Intent(onContext(), LiveShowActivity2.class);
        intent.putExtras(bundle);
        intent.putExtra("current", currentPosition);
        intent.putExtra("type", false);
        startActivity(intent);
    }

    @Override
    public void onIndexBanner(IndexBannerBean bean) {
        // The presenter turns the banner content into a header view, which comes back through
        // onHeaderView.
        presenter.onHeaderView(bean.getContent());
    }

    @Override
    public void onHeaderView(View headerView) {
        myAdapter.setHeaderView(headerView);
        // Scrolling to 0 keeps the newly added header in view.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshListData() {

    }

    /**
     * The index fragments post this event when page 0 is chosen, and the EventBus method name has
     * it delivered on the main thread. It scrolls to the top and starts the refresh animation,
     * which runs the listener set in attachListener.
     */
    public void onEventMainThread(IndexZeroListRefreshEventBus eventBus) {
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter; otherwise
        // pending requests are cancelled and this view is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
