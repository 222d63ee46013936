// Stand-in for EasyRefreshLayout (not served by any registry here): pull-to-refresh around one
// content view (a list). Pulled down while the content is at its top, the content slides down and
// the refresh header shows above it; let go far enough, it refreshes and calls its EasyEvents.
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    public interface EasyEvent {
        /**
         * Never called in this stub, which has no load-more; the library calls it when the content
         * is scrolled to its end under a load-more model.
         */
        void onLoadMore();

        void onRefreshing();
    }

    private static final int STATE_NORMAL = 0, STATE_PREPARE = 1, STATE_RELEASE_TO_REFRESH = 2, STATE_REFRESHING = 3;

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View headerView;
    private double pullResistance = 200;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private boolean dragging;
    private float offset;
    private float downY, lastY;
    private int headerState = -1;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeadView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerState = -1;
        setHeaderState(refreshing ? STATE_REFRESHING : STATE_NORMAL);
        applyOffset();
    }

    /** Every caller turns loading more off (LoadModel.NONE), which is the only model here. */
    public void setLoadMoreModel(LoadModel model) {
    }

    /** The pull's weight: the further pulled, the less the content follows (r / (r + offset)). */
    public void setPullResistance(double resistance) {
        pullResistance = resistance;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and calls the events, as a pull would. */
    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    /** The refresh has finished: the header hides and the content slides back up. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView instanceof IRefreshHeader) {
            ((IRefreshHeader) headerView).refreshComplete();
        }
        animateTo(0);
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderState(STATE_REFRESHING);
        animateTo(refreshDistance());
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private int refreshDistance() {
        int min = Math.round(50 * getResources().getDisplayMetrics().density);
        return headerView == null ? min : Math.max(headerView.getMeasuredHeight(), min);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = content();
        return enablePullToRefresh && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    private void setOffset(float value) {
        offset = Math.max(0, value);
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - headerView.getMeasuredHeight());
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            setOffset((Float) a.getAnimatedValue());
            if (!refreshing && offset == 0) {
                setHeaderState(STATE_NORMAL);
            }
        });
        animator.start();
    }

    private void setHeaderState(int state) {
        if (state == headerState) {
            return;
        }
        headerState = state;
        if (!(headerView instanceof IRefreshHeader)) {
            return;
        }
        IRefreshHeader header = (IRefreshHeader) headerView;
        switch (state) {
            case STATE_PREPARE:
                header.onPrepare();
                break;
            case STATE_RELEASE_TO_REFRESH:
                header.onReleaseToRefresh();
                break;
            case STATE_REFRESHING:
                header.onRefreshing();
                break;
            default:
                header.onReset();
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    float dy = ev.getY() - lastY;
                    setOffset(offset + (float) (dy * pullResistance / (pullResistance + offset)));
                    setHeaderState(offset >= refreshDistance() ? STATE_RELEASE_TO_REFRESH
                            : offset > 0 ? STATE_PREPARE : STATE_NORMAL);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshDistance()) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
