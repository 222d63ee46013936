/*
 * Shows a paged list of liked live rooms fetched through LikeLivePresenter, with pull-down to
 * reload and pull-up to load more. initView builds the list, adapter and presenter, then asks for
 * page 1. The presenter answers through onUserLikeList, which replaces or extends the shared list
 * depending on the page field. Tapping a row opens LiveSexDetailActivity with that row's id and
 * isTripartite value. onDestroy cancels pending requests and detaches the presenter.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.LikeLiveAdapter;
import com.valrelin.xxlive.account.bean.UserFansListBean;
import com.valrelin.xxlive.account.presenter.LikeLivePresenter;
import com.valrelin.xxlive.account.view.LikeLiveView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.activity.LiveSexDetailActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerListener;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class LikeLiveActivity extends BaseActivity implements LikeLiveView,View.OnClickListener, OnRecyclerListener {

    private LikeLivePresenter presenter;
    private ImageView backIV;
    private RecyclerView recyclerView;
    private SwipyRefreshLayout swipyRefreshLayout;
    private LikeLiveAdapter adapter;
    /**
     * Page number of the latest request. A top refresh resets it to 1 and a bottom refresh
     * increments it. onUserLikeList reads it again to decide whether to clear the rows.
     */
    private int page = 1;
    /**
     * Backing data for the adapter. It is created once in initView and never reassigned, so the
     * object given to setList is the same one onUserLikeList later clears and appends to.
     */
    private ArrayList<UserFansListBean> list;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_like_live;
    }

    @Override
    public void initView() {
        list = new ArrayList();
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);
        swipyRefreshLayout = findViewById(R.id.swipyRefreshLayout);
        backIV.setOnClickListener(this);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Any direction other than TOP counts as load-more. For example, two pull-ups from
                // the start request pages 2 and then 3, and a pull-down after that requests page 1
                // again.
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    page = 1;
                }else{
                    page++;
                }
                presenter.onUserLikeList(page,1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikeLiveAdapter();
        adapter.setList(list);
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        presenter = new LikeLivePresenter(this);
        presenter.attachView(this);
        // Initial request for page 1, made only once the presenter has been created and attached.
        presenter.onUserLikeList(page,1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(int position) {
        // The row's id goes under the key from Constants.Companion.getAPP_PROJECT(), plus an
        // "isTripartite" extra; LiveRoomCloseActivity reads the same pair of keys. position must
        // be a valid index into list.
        startActivity(new Intent(this,LiveSexDetailActivity.class)
                .putExtra(Constants.Companion.getAPP_PROJECT(),list.get(position).getId())
                .putExtra("isTripartite",list.get(position).getIsTripartite()));
    }

    @Override
    public void onUserLikeList(ArrayList<UserFansListBean> list) {
        swipyRefreshLayout.setRefreshing(false);
        // A result for page 1 replaces the current rows, and any later page is appended after
        // them. page is read when the result arrives, so it reflects the most recent request sent.
        if(page == 1){
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
