/*
 * Shows a paged, pull-to-refresh list of game open log records in a full-window page that closes
 * when its outer area is tapped or a finish event arrives. Refresh resets page to 0 and load-more
 * increments it, and both ask the presenter for that page. Results come back through
 * getGameOpenLog, which replaces the list on page 0 and appends otherwise. Records pushed through
 * WsGameOpenStatusEventBus are inserted at the top.
 */
package com.valrelin.xxlive.game.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.free1live2.jbsbzb.R;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus;
import com.valrelin.xxlive.game.GameExplainAdapter;
import com.valrelin.xxlive.game.bean.GameOpenLogListBean;
import com.valrelin.xxlive.game.presenter.GameDetailExplainPresenter;
import com.valrelin.xxlive.game.view.GameDetailExplainView;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader;
import com.valrelin.xxlive.utils.CommonUtil;

import java.util.ArrayList;

public class GameDetailExplainActivity extends BaseActivity implements GameDetailExplainView, View.OnClickListener {

    private GameDetailExplainPresenter presenter;
    private LinearLayout allViewLL, showViewLL;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private LRecyclerView recyclerView;
    private ArrayList<GameOpenLogListBean> list;
    /**
     * Page index last requested; 0 means the next reply replaces the list instead of extending it.
     */
    private int page = 0;
    private GameExplainAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_game_explain;
    }

    @Override
    public void initView() {
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        int height = 0;
        // Bottom padding equals the navigation bar height only while that bar is showing,
        // otherwise 0, so the content stays above the bar.
        if (CommonUtil.isNavigationBarShowing(GameDetailExplainActivity.this)) {
            //  底部导航高度
            height = BarUtils.getNavBarHeight();
        }
        findViewById(R.id.showViewLL).setPadding(0,0,0,height);
        
        // The adapter receives this same list instance, so later changes to list appear after a
        // notify call.
        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        allViewLL = findViewById(R.id.allViewLL);
        showViewLL = findViewById(R.id.showViewLL);

        allViewLL.setOnClickListener(this);
        showViewLL.setOnClickListener(this);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page 0; for example, after pages 0 to 2 are loaded
                // it requests page 0 again, and the reply clears all three pages held.
                page = 0;
                presenter.getGameOpenLog("100", page);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the reply arriving in getGameOpenLog sees a
                // page above 0 and appends.
                page++;
                presenter.getGameOpenLog("100", page);
            }
        });
        recyclerView.setRefreshHeader(new MyArrowRefreshHeader(GameDetailExplainActivity.this));
        recyclerView.setLayoutManager(new LinearLayoutManager(GameDetailExplainActivity.this));
        adapter = new GameExplainAdapter();
        // LRecyclerView takes a wrapping adapter; both are notified so the wrapper stays in step
        // with the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setList(list);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();

        // The presenter has to exist before refresh() below, because that call runs onRefresh,
        // which uses it.
        presenter = new GameDetailExplainPresenter(GameDetailExplainActivity.this);
        presenter.attachView(GameDetailExplainActivity.this);
        // Starts the first load through onRefresh, requesting page 0.
        recyclerView.refresh();
    }

    @Override
    public void onClick(View view) {
        // Only allViewLL closes the page; showViewLL also has this listener, so taps on it land in
        // the default branch and do nothing.
        switch (view.getId()) {
            case R.id.allViewLL:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 开奖记录
     *
     * @param glist
     */
    @Override
    public void getGameOpenLog(ArrayList<GameOpenLogListBean> glist) {
        // Ends the refresh or load-more state and passes the number of records received.
        recyclerView.refreshComplete(glist.size());
        // Page 0 replaces the list and later pages append; for example, 20 records on page 0 and
        // then 20 on page 1 give 40.
        if (page == 0) list.clear();
        list.addAll(glist);
        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 开奖信息
     *
     * @param dataBean
     */
    public void onEventMainThread(WsGameOpenStatusEventBus dataBean) {
        // Index 0 puts the pushed record first; a null payload still inserts the empty default
        // bean that getBean returns.
        list.add(0, dataBean.getBean());
        adapter.notifyDataSetChanged();
    }

    /**
     * 结束当前页面
     *
     * @param dataBean
     */
    public void onEventMainThread(LiveRoomFinishEventBus dataBean) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
