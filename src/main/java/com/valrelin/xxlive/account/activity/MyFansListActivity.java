/*
 * Shows the user's fans as a paged list that can be pulled at both ends, and opens a detail screen
 * when a row is tapped. A pull picks the page number and asks the presenter for that page. The
 * presenter answers through onUserFansList, which replaces the rows for page 1 and appends them
 * for later pages. The list field is the same instance the adapter holds, so every update is made
 * by changing it and then notifying the adapter.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.MyFansListAdapter;
import com.valrelin.xxlive.account.bean.UserFansListBean;
import com.valrelin.xxlive.account.presenter.MyFansListPresenter;
import com.valrelin.xxlive.account.view.MyFansListView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.activity.LiveSexDetailActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerListener;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class MyFansListActivity extends BaseActivity implements MyFansListView, View.OnClickListener, OnRecyclerListener {
private ImageView backIV;
private RecyclerView recyclerView;
private SwipyRefreshLayout swipyRefreshLayout;
private MyFansListAdapter adapter;
/**
 * Handed to the adapter by reference in initView and never reassigned, so clearing or adding here
 * changes what the adapter shows.
 */
private ArrayList<UserFansListBean> list;
/**
 * Last page requested, starting at 1; a bottom pull raises it before the request, so two bottom
 * pulls on a fresh screen ask for pages 2 and then 3.
 */
private int page = 1;
private MyFansListPresenter presenter;
@Override
public int setLayoutId() {
    return com.valrelin.xxlive.R.layout.activity_my_fans_list;
}

@Override
public void initView() {
    list = new ArrayList<>();
    backIV = findViewById(R.id.backIV);
    recyclerView = findViewById(R.id.recyclerView);
    swipyRefreshLayout = findViewById(R.id.swipyRefreshLayout);
    backIV.setOnClickListener(this);
    swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
    swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // A top pull restarts at page 1; any other direction counts as loading the next page.
            if (direction==SwipyRefreshLayoutDirection.TOP) {
                page = 1;
            } else {
                page++;
            }
            presenter.onUserFansList(page);
        }
    });


    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MyFansListAdapter();
    adapter.setList(list);
    adapter.setOnRecyclerListener(this);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    presenter = new MyFansListPresenter(this);
    presenter.attachView(this);
    //获取用户的粉丝list
    presenter.onUserFansList(page);



}

@Override
public void onClick(View v) {
    if (v.getId()==R.id.backIV) {
        finish();
    }
}

@Override
public void onItemClickListener(int position) {
    // The position indexes the shared list, so it matches the adapter's rows; the row id goes
    // under the APP_PROJECT key and the tripartite flag under "isTripartite".
    startActivity(new Intent(this, LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(),list.get(position).getId()).putExtra("isTripartite",list.get(position).getIsTripartite()));
}

@Override
public void onUserFansList(ArrayList<UserFansListBean> list) {
    // Stops the spinner for either pull direction before the rows are merged.
    swipyRefreshLayout.setRefreshing(false);
    // Reads page as it stands when the response arrives: after a top pull it is 1 and the old rows
    // are cleared, while for page 2 or later the new rows are appended.
    if (page==1) {
        this.list.clear();
    }
    this.list.addAll(list);
    adapter.notifyDataSetChanged();
}


@Override
protected void onDestroy() {
    super.onDestroy();
    // The presenter is set only in initView; the pending request is cancelled before the view is
    // detached.
    if (presenter!=null) {
        presenter.cancleRequest();
        presenter.detachView();
    }
}
}
