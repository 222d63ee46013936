/*
 * Searches live rooms by keyword and shows paged results that can be reloaded from the top or
 * extended from the bottom. Pressing the keyboard search action stores the query in content and
 * asks the presenter for page 1. Swipes reuse the stored query with a reset or incremented page.
 * Results arrive in onSearchLiveRoom, which replaces the shared list on page 1 and appends to it
 * otherwise. Row taps either open a room or toggle its like state, which is kept through AppUtils
 * and then redrawn.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.SearchLiveAdapter;
import com.valrelin.xxlive.index.bean.SearchLiveBean;
import com.valrelin.xxlive.index.bean.SearchLiveListBean;
import com.valrelin.xxlive.index.presenter.SearchLivePresenter;
import com.valrelin.xxlive.index.view.SearchLiveView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;
import com.valrelin.xxlive.utils.AppUtils;

import java.util.ArrayList;

public class SearchLiveActivity extends BaseActivity implements SearchLiveView, OnRecyclerTypeListener, View.OnClickListener {

    private TextView cancelTV;
    private RecyclerView recyclerView;
    private SwipyRefreshLayout swipyRefreshLayout;
    private EditText searchET;
    private SearchLiveAdapter adapter;
    private SearchLivePresenter presenter;
    private ArrayList<SearchLiveListBean> list;
    /**
     * Number of the last requested page, starting at 1; the success and error callbacks read it to
     * decide whether to replace, append or roll back.
     */
    private int page = 1;
    /**
     * Last submitted query; it stays null until a search is submitted, and swipe requests pass it
     * as it is.
     */
    private String content;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_search_live;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        cancelTV = findViewById(R.id.cancelTV);
        recyclerView = findViewById(R.id.recyclerView);
        swipyRefreshLayout = findViewById(R.id.swipyRefreshLayout);
        searchET = findViewById(com.valrelin.xxlive.R.id.searchET);

        cancelTV.setOnClickListener(this);
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        swipyRefreshLayout.setOnRefreshListener(direction -> {
            // A pull from the top restarts at page 1; a pull from the bottom asks for the next
            // page, e.g. page 2 becomes 3.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page = 1;
            } else {
                page++;
            }
            presenter.onSearchLiveRoom(content, page);
        });
        searchET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(searchET);
                String value = v.getText().toString();
                // Blank input sends no request, but the action is still reported as handled and
                // the keyboard has already been hidden.
                if (!TextUtils.isEmpty(value)) {
                    content = value;
                    page = 1;
                    presenter.onSearchLiveRoom(value, 1);
                }
                return true;
            }
            return false;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLiveAdapter();
        // The adapter holds this same list object, so changing list and then calling
        // notifyDataSetChanged redraws the rows.
        adapter.setList(list);
        adapter.setOnRecyclerTypeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The listeners above read presenter only when they fire, by which time this assignment
        // has run.
        presenter = new SearchLivePresenter(this);
        presenter.attachView(this);

        searchET.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTV:
                AppUtils.hideKeyboard(searchET);
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(String type, int checkeId) {
        // Type "0" opens the tapped room's detail with isTripartite set to 0; type "1" sends an
        // unlike request if AppUtils reports the id as already liked, otherwise a like request.
        switch (type) {
            case "0":
                startActivity(new Intent(this, LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), list.get(checkeId).getId()).putExtra("isTripartite",0));
                break;
            case "1":
                if (AppUtils.onLikeLike(this, list.get(checkeId).getId())) {
                    presenter.onUnLiveLike(list.get(checkeId).getId(), 0);
                } else {
                    presenter.onLiveLike(list.get(checkeId).getId(), "", 0);
                }
                break;
        }
    }

    @Override
    public void onSearchLiveRoom(SearchLiveBean bean) {
        swipyRefreshLayout.setRefreshing(false);
        // Page 1 replaces earlier results; any later page is appended after them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchLiveRoomError() {
        swipyRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again by the next pull up.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLiveLike(String id) {
        // The like is recorded through AppUtils before the redraw, so the rows see the new state.
        AppUtils.onAddLikeLike(this, id);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnLiveLike(String id) {
        // Removes the like through AppUtils before redrawing, mirroring onLiveLike.
        AppUtils.onClearLikeLike(this, id);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the view detached when the activity is destroyed.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
