/*
 * Fragment form of the game open log list, with the same paging, refresh and push-insert
 * behaviour, but without window sizing, navigation bar padding or close handling. It finds views
 * through the fragment's view and gets its context from onContext().
 */
package com.valrelin.xxlive.game.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.free1live2.jbsbzb.R;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.eventbus.WsGameOpenStatusEventBus;
import com.valrelin.xxlive.game.GameExplainAdapter;
import com.valrelin.xxlive.game.bean.GameOpenLogListBean;
import com.valrelin.xxlive.game.presenter.GameDetailExplainPresenter;
import com.valrelin.xxlive.game.view.GameDetailExplainView;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader;

import java.util.ArrayList;

public class GameDetailExplainFragment extends BaseFragment implements GameDetailExplainView {

    private GameDetailExplainPresenter presenter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private LRecyclerView recyclerView;
    private ArrayList<GameOpenLogListBean> list;
    private int page = 0;
    private GameExplainAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_game_explain;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        // view is the fragment's inflated root, so lookups go through it rather than through an
        // activity.
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 0 so the next reply replaces the list.
                page = 0;
                presenter.getGameOpenLog("100", page);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advancing before the call means the reply is appended, because page is no longer
                // 0.
                page++;
                presenter.getGameOpenLog("100", page);
            }
        });
        recyclerView.setRefreshHeader(new MyArrowRefreshHeader(onContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new GameExplainAdapter();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setList(list);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();

        // The presenter is created before refresh() below, which triggers onRefresh and a page 0
        // request right away.
        presenter = new GameDetailExplainPresenter(onContext());
        presenter.attachView(this);
        recyclerView.refresh();
    }

    /**
     * 开奖记录
     *
     * @param glist
     */
    @Override
    public void getGameOpenLog(ArrayList<GameOpenLogListBean> glist) {
        // Reports the received count to end the refresh or load-more state.
        recyclerView.refreshComplete(glist.size());
        // For example, a refresh returning 15 records replaces the list, and a load-more then
        // returning 15 more grows it to 30.
        if (page == 0) list.clear();
        list.addAll(glist);
        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(WsGameOpenStatusEventBus dataBean) {
        // The newest pushed record goes to index 0; only the inner adapter is notified here.
        list.add(0, dataBean.getBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView ran.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
