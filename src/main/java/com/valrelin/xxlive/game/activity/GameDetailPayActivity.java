/*
 * Full-screen list of bet records, paged through a pull-to-refresh LRecyclerView. The refresh
 * listener asks the presenter for page 0 and the load-more listener asks for the next page, each
 * with the fixed argument "100". The presenter replies through getGamePayLog, which either
 * replaces or extends the list the adapter renders. The page field ties the two together: the
 * listeners write it and the result handler reads it. Tapping the outer layout, or a
 * live-room-finish event, closes the screen.
 */
package com.valrelin.xxlive.game.activity;

import android.view.View;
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
import com.valrelin.xxlive.game.GamePayLogAdapter;
import com.valrelin.xxlive.game.bean.GamePayLogListBean;
import com.valrelin.xxlive.game.presenter.GameDetailPayPresenter;
import com.valrelin.xxlive.game.view.GameDetailPayView;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader;

import java.util.ArrayList;

public class GameDetailPayActivity extends BaseActivity implements GameDetailPayView,View.OnClickListener {


    private LRecyclerView recyclerView;
    private LinearLayout allViewLL;
    private LinearLayout showViewLL;
    // 投注记录
    private GamePayLogAdapter adapter;
    private ArrayList<GamePayLogListBean> list;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GameDetailPayPresenter presenter;
    /**
     * Zero-based page index: refresh resets it to 0, each load-more adds 1, and getGamePayLog
     * reads it to decide whether to clear old rows.
     */
    private int page=0;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_game_pay_log;
    }

    @Override
    public void initView() {
        //设置对话框大小
        getWindow().setLayout(-1,-1);

        // Bottom padding equal to the navigation bar height keeps the last rows out from under the
        // system navigation bar in this full-screen window.
        getWindow().getDecorView().setPadding(0,0,0, BarUtils.getNavBarHeight());

        list=new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        allViewLL= findViewById(R.id.allViewLL);
        showViewLL= findViewById(R.id.showViewLL);


        allViewLL.setOnClickListener(this);
        showViewLL.setOnClickListener(this);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // A refresh always starts again from page 0, so getGamePayLog will clear the list
                // before adding the reply.
                presenter.getGamePayLog("100",page);

            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is increased before the request, so after two load-mores the request is
                // for page 2.
                page++;
                presenter.getGamePayLog("100", page);
            }
        });
        recyclerView.setRefreshHeader(new MyArrowRefreshHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter=new GamePayLogAdapter();

        lRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);

        // The adapter is handed this activity's list instance; getGamePayLog changes that instance
        // and then notifies the adapter.
        adapter.setList(list);

        recyclerView.setAdapter(lRecyclerViewAdapter);

        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();

        presenter=new GameDetailPayPresenter(this);
        presenter.attachView(this);
        // Starting the refresh runs the refresh listener, which uses the presenter, so the
        // presenter has to be created and attached before this call.
        recyclerView.refresh();


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.allViewLL:
                this.finish();
                break;
        }
    }

    @Override
    public void getGamePayLog(ArrayList<GamePayLogListBean> list) {
        // Ends the running refresh or load-more animation, passing the number of rows this page
        // returned.
        recyclerView.refreshComplete(list.size());
        // Page 0 marks a refresh, so the old rows are dropped first; for any later page the new
        // rows are appended to the end.
        if (page==0){
            this.list.clear();
        }
        this.list.addAll(list);

        adapter.notifyDataSetChanged();
    }

    /**
     * Closes this screen when a live-room-finish event is delivered on the main thread.
     */
    public void onEventMainThread(LiveRoomFinishEventBus e) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView; the pending request is
        // cancelled before the view is detached.
        if(presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
