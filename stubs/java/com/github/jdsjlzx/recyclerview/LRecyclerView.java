// Stand-in for LRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh
// (a header row that grows while the list is pulled down at its top) and load-more (a footer row
// and a listener call when the list is scrolled to its end). Its adapter is an LRecyclerViewAdapter.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int STATE_NORMAL = 0, STATE_PREPARE = 1, STATE_RELEASE_TO_REFRESH = 2, STATE_REFRESHING = 3;
    private final FrameLayout headerRow;
    private final TextView footerRow;
    private IRefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter lAdapter;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int pullHeight;
    private int headerState = -1;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerRow = new FrameLayout(context);
        headerRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerRow = new TextView(context);
        footerRow.setGravity(Gravity.CENTER);
        int pad = dp(12);
        footerRow.setPadding(pad, pad, pad, pad);
        footerRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshHeader(IRefreshHeader header) {
        refreshHeader = header;
        headerRow.removeAllViews();
        View view = header.getHeaderView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerRow.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        headerState = -1;
        setHeaderState(STATE_NORMAL);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            lAdapter = (LRecyclerViewAdapter) adapter;
            lAdapter.setRows(headerRow, footerRow);
        }
        super.setAdapter(adapter);
    }

    /** Shows the header as refreshing and asks the listener for the first page. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        scrollToPosition(0);
        startRefresh();
    }

    /**
     * The page asked for has arrived, with pageSize rows: the header hides, and a page of 0 rows
     * means there are no more pages to load.
     */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            if (refreshHeader != null) {
                refreshHeader.refreshComplete();
                setHeaderState(STATE_NORMAL);
            }
            setPullHeight(0);
        }
        loadingMore = false;
        noMore = pageSize <= 0;
        updateFooter();
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        loadingMore = false;
        updateFooter();
        if (refreshHeader != null) {
            setPullHeight(refreshThreshold());
            setHeaderState(STATE_REFRESHING);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadMoreListener == null || refreshing || loadingMore || noMore
                || lAdapter == null || lAdapter.getInnerItemCount() == 0) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    /** The header row (position 0) shows at the top. */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    private boolean isAtEnd() {
        Adapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return false;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return last >= adapter.getItemCount() - 2;
    }

    private void updateFooter() {
        String text = loadingMore ? "正在加载..." : noMore ? "没有更多了" : "";
        footerRow.setText(text);
        ViewGroup.LayoutParams lp = footerRow.getLayoutParams();
        lp.height = text.length() == 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footerRow.setLayoutParams(lp);
    }

    /** Tells the header its state when it changes. */
    private void setHeaderState(int state) {
        if (state == headerState || refreshHeader == null) {
            return;
        }
        headerState = state;
        switch (state) {
            case STATE_PREPARE:
                refreshHeader.onPrepare();
                break;
            case STATE_RELEASE_TO_REFRESH:
                refreshHeader.onReleaseToRefresh();
                break;
            case STATE_REFRESHING:
                refreshHeader.onRefreshing();
                break;
            default:
                refreshHeader.onReset();
                break;
        }
    }

    private void setPullHeight(int height) {
        pullHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = headerRow.getLayoutParams();
        lp.height = pullHeight;
        headerRow.setLayoutParams(lp);
    }

    /** The header's own height, at least 50dp: pulled this far, letting go refreshes. */
    private int refreshThreshold() {
        View view = refreshHeader.getHeaderView();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(view.getMeasuredHeight(), dp(50));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulling has no effect until setRefreshHeader is called, because this stub starts
                // with no header, whereas the library starts with a default arrow header.
                if (refreshHeader != null && refreshListener != null && !refreshing
                        && isAtTop() && (dy > 0 || pullHeight > 0)) {
                    // Half the finger's travel, so the header follows the pull with some weight.
                    setPullHeight(pullHeight + Math.round(dy / 2));
                    setHeaderState(pullHeight >= refreshThreshold() ? STATE_RELEASE_TO_REFRESH
                            : pullHeight > 0 ? STATE_PREPARE : STATE_NORMAL);
                    if (pullHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullHeight > 0 && !refreshing && refreshHeader != null) {
                    if (pullHeight >= refreshThreshold()) {
                        startRefresh();
                    } else {
                        setPullHeight(0);
                        setHeaderState(STATE_NORMAL);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
