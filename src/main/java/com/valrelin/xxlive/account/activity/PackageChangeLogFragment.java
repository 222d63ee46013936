/*
 * Shows a paged, pull-to-refresh list of change-log entries. Pulling from the top reloads page 0,
 * pulling from the bottom asks PackageChangeLogPresenter for the next page, and onChangeList
 * either replaces or extends the list behind the adapter.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.PackageChangeLogAdapter;
import com.valrelin.xxlive.account.bean.ChangeLogBean;
import com.valrelin.xxlive.account.bean.ChangeLogListBean;
import com.valrelin.xxlive.account.presenter.PackageChangeLogPresenter;
import com.valrelin.xxlive.account.view.PackageChangeLogView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class PackageChangeLogFragment extends BaseFragment implements PackageChangeLogView {
    private ArrayList<ChangeLogListBean> list;
    private TextView noDataTV;
    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Zero-based page last requested; the callback reads it to decide between replacing and
     * appending.
     */
    private int page = 0;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_package_change_log;
    }

    @Override
    public void initView() {
        this.list = new ArrayList<>();
        swipyRefreshLayout = view.findViewById(R.id.swipyRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataTV = view.findViewById(R.id.noDataTV);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Top resets to page 0; any other direction advances one page before the request.
                if (direction == SwipyRefreshLayoutDirection.TOP)
                    page = 0;
                else
                    page = page + 1;
                presenter.onChangeList(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new PackageChangeLogAdapter();
        // The adapter gets the list once; later updates change this list and then notify the
        // adapter.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter = new PackageChangeLogPresenter(onContext());
        presenter.attachView(this);
        presenter.onChangeList(page);
    }

    private PackageChangeLogAdapter adapter;
    private PackageChangeLogPresenter presenter;

    @Override
    public void onChangeList(ChangeLogBean bean) {
        // Stops the spinner for either pull direction.
        swipyRefreshLayout.setRefreshing(false);
        // Page 0 replaces the list and higher pages append; after page 0 with 10 entries and page
        // 1 with 5, the list holds 15.
        if (page == 0)
            list.clear();
        list.addAll(bean.getContent());
        adapter.notifyDataSetChanged();
        // The empty-state text shows only when no entries are loaded in total.
        noDataTV.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and detaches the view when a presenter exists.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
