/*
 * Embedded version of the bet-record list, shown as a fragment with a pull-to-refresh
 * LRecyclerView. Refresh requests page 0 and load-more requests the next page, both with the fixed
 * argument "100". The presenter's reply arrives in getGamePayLog, which uses the shared page field
 * to decide whether to replace the rows or add to them. The presenter is built in initView, and
 * onDestroy cancels its requests and detaches it.
 */
package com.valrelin.xxlive.game.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.free1live2.jbsbzb.R;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.game.GamePayLogAdapter;
import com.valrelin.xxlive.game.bean.GamePayLogListBean;
import com.valrelin.xxlive.game.presenter.GameDetailPayPresenter;
import com.valrelin.xxlive.game.view.GameDetailPayView;
import com.valrelin.xxlive.tools.MyArrowRefreshHeader;

import java.util.ArrayList;

public class GameDetailPayFragment extends BaseFragment implements GameDetailPayView{

    private LRecyclerView recyclerView;
    // 投注记录
    private GamePayLogAdapter adapter;

    private ArrayList<GamePayLogListBean> list;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private GameDetailPayPresenter presenter;


    /**
     * Zero-based page index shared by the refresh and load-more listeners and by getGamePayLog.
     */
    private int page=0;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_game_pay;
    }

    @Override
    public void initView() {
        list=new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                presenter.getGamePayLog("100",page);

            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                // The page number is raised before the request, so the first load-more after a
                // refresh asks for page 1.
                presenter.getGamePayLog("100", page);
            }
        });
        recyclerView.setRefreshHeader(new MyArrowRefreshHeader(onContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));

        adapter=new GamePayLogAdapter();

        lRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);

        // The adapter is given this fragment's list instance, which getGamePayLog later clears or
        // extends.
        adapter.setList(list);

        recyclerView.setAdapter(lRecyclerViewAdapter);

        adapter.notifyDataSetChanged();
        lRecyclerViewAdapter.notifyDataSetChanged();

        presenter=new GameDetailPayPresenter(onContext());
        presenter.attachView(this);
        // This triggers the refresh listener and so the first request, which is why the presenter
        // is attached just before it.
        recyclerView.refresh();


    }

    @Override
    public void getGamePayLog(ArrayList<GamePayLogListBean> list) {
        // Stops the header or footer animation with the size of the page just received.
        recyclerView.refreshComplete(list.size());
        // On page 0 the reply replaces every row; on later pages it is appended, so page 2's rows
        // follow those of pages 0 and 1.
        if (page==0){
            this.list.clear();
        }
        this.list.addAll(list);

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran; the request is cancelled before the view is
        // detached.
        if(presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
