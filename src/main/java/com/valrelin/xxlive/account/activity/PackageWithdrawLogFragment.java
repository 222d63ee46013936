/*
 * Lists withdraw log entries through a presenter whose onShareJSLog callback delivers each page.
 * Pulling down from the top reloads from page 0, and pulling up at the bottom asks for the next
 * page. Both the listener and the callback read the shared page counter: a response replaces the
 * list when the counter is 0 and is appended to it otherwise. The presenter lives from initView
 * until onDestroy cancels its request and detaches it.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.PackageWithdrawLogAdapter;
import com.valrelin.xxlive.account.bean.ShareJsLogBean;
import com.valrelin.xxlive.account.bean.ShareJsLogListBean;
import com.valrelin.xxlive.account.presenter.PackageWithdrawLogPresenter;
import com.valrelin.xxlive.account.view.PackageWithdrawLogView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class PackageWithdrawLogFragment extends BaseFragment implements PackageWithdrawLogView {

    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView recyclerView;
    private PackageWithdrawLogAdapter adapter;
    private ArrayList<ShareJsLogListBean>  list;
    /**
     * Zero-based page of the latest request; it starts at 0 for the initial load.
     */
    private int page = 0;
    private PackageWithdrawLogPresenter presenter;
    private TextView noDataTV;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_package_withdraw_log;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        swipyRefreshLayout = view.findViewById(R.id.swipyRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataTV = view.findViewById(R.id.noDataTV);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Example: with pages 0 to 2 shown, pulling up requests page 3, and pulling down
                // resets to 0 so the next response clears the list.
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    page = 0;
                }else {
                    page++;
                }
                presenter.onShareJSLog(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new PackageWithdrawLogAdapter();
        // The still-empty list goes to the adapter here; onShareJSLog fills it and notifies the
        // adapter afterwards.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter = new PackageWithdrawLogPresenter(onContext());
        // Attached before the first onShareJSLog request, and torn down again in onDestroy.
        presenter.attachView(this);
        presenter.onShareJSLog(page);
    }

    @Override
    public void onShareJSLog(ShareJsLogBean result) {
        // Ends the refresh animation for either direction.
        swipyRefreshLayout.setRefreshing(false);
        if(page == 0){
            list.clear();
        }
        list.addAll(result.getContent());
        adapter.notifyDataSetChanged();
        // The empty text is shown only while the list holds no entries, such as when the first
        // page returns an empty content list.
        noDataTV.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
