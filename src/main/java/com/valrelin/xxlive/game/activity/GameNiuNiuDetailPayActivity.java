/*
 * Full-screen bet-record list for the NiuNiu game, paged through a pull-to-refresh LRecyclerView.
 * Refresh asks the presenter for page 0 and load-more asks for the next page, both with the fixed
 * argument "100". The presenter answers through getGamePayLog, which reads the shared page field
 * to decide whether to clear the list or add to it. Tapping the outer layout, or a
 * live-room-finish event, closes the screen.
 */
package com.valrelin.xxlive.game.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.free1live2.jbsbzb.R;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.game.GamePayLogAdapter;
import com.valrelin.xxlive.game.bean.GamePayLogListBean;
import com.valrelin.xxlive.game.presenter.GameNiuNiuDetailPayPresenter;
import com.valrelin.xxlive.game.view.GameNiuNiuDetailPayView;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader;

import java.util.ArrayList;

public class GameNiuNiuDetailPayActivity extends BaseActivity implements GameNiuNiuDetailPayView,View.OnClickListener {


    private LRecyclerView recyclerView;
    private LinearLayout allViewLL;
    private LinearLayout showViewLL;
    // 投注记录
    private GamePayLogAdapter adapter;
    private ArrayList<GamePayLogListBean> list;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GameNiuNiuDetailPayPresenter presenter;
    /**
     * Zero-based page index: 0 after a refresh, one higher after each load-more, and read by
     * getGamePayLog when the reply arrives.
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
        // One list instance is shared with the adapter for the life of the screen, so replies
        // change it in place.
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
                // A refresh always asks for page 0, which tells getGamePayLog to drop the rows
                // already shown.
                presenter.getGameNiuNiuPayLog("100",page);

            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is increased first, so the request asks for the page after the last one
                // loaded.
                page++;
                presenter.getGameNiuNiuPayLog("100",page);
            }
        });
        recyclerView.setRefreshHeader(new MyArrowRefreshHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter=new GamePayLogAdapter();

        lRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);

        adapter.setList(list);

        recyclerView.setAdapter(lRecyclerViewAdapter);

        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();

        presenter=new GameNiuNiuDetailPayPresenter(this);
        presenter.attachView(this);
        // Starting the refresh fires the refresh listener, so the presenter must already be
        // attached at this point.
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
        // Finishes the refresh or load-more animation with the count of rows in this reply.
        recyclerView.refreshComplete(list.size());
        // For example, after a refresh page is 0 and the list is cleared; after one load-more page
        // is 1 and the reply is appended.
        if (page==0){
            this.list.clear();
        }
        this.list.addAll(list);

        adapter.notifyDataSetChanged();
    }

    /**
     * A live-room-finish event closes this screen.
     */
    public void onEventMainThread(LiveRoomFinishEventBus e) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter exists only after initView; the request is cancelled
        // before the view is detached.
        if(presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
