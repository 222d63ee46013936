/*
 * Lists recharge log entries, with pull-to-refresh at the top and load-more at the bottom, and
 * requests pages through a presenter that answers in onRechargeLog. The page field is shared by
 * the refresh listener and the callback. A top pull resets it to 0 and a bottom pull increments
 * it. The callback clears the list only when page is 0, then appends the results. The presenter is
 * created and attached in initView, and cancelled and detached in onDestroy.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.PackageRechargeLogAdapter;
import com.valrelin.xxlive.account.bean.RechargeLogBean;
import com.valrelin.xxlive.account.bean.RechargeLogListBean;
import com.valrelin.xxlive.account.presenter.PackageRechargeLogPresenter;
import com.valrelin.xxlive.account.view.PackageRechargeLogView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class PackageRechargeLogFragment extends BaseFragment implements PackageRechargeLogView {
    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView recyclerView;
    private PackageRechargeLogAdapter adapter;
    private ArrayList<RechargeLogListBean> list;
    /**
     * Zero-based number of the most recently requested page; the first load in initView asks for
     * page 0.
     */
    private int page = 0;
    private PackageRechargeLogPresenter presenter;
    private TextView noDataTV;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_package_recharge_log;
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
                // Example: after pages 0 and 1 have loaded, a bottom pull requests page 2, while a
                // top pull requests page 0 again, whose response replaces the whole list.
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    page = 0;
                }else {
                    page++;
                }
                presenter.onRechargeList(page);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new PackageRechargeLogAdapter();
        // The list is handed to the adapter while still empty; onRechargeLog fills it later and
        // calls notifyDataSetChanged.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter = new PackageRechargeLogPresenter(onContext());
        // Attached before the first request, and onDestroy cancels and detaches only if this
        // assignment has happened.
        presenter.attachView(this);
        presenter.onRechargeList(page);
    }

    @Override
    public void onRechargeLog(RechargeLogBean result) {
        // Stops whichever spinner started the load, top or bottom.
        swipyRefreshLayout.setRefreshing(false);
        if(page == 0){
            list.clear();
        }
        list.addAll(result.getContent());
        adapter.notifyDataSetChanged();
        // The empty text shows only when nothing is listed after appending, for example when page
        // 0 comes back with no entries.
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
