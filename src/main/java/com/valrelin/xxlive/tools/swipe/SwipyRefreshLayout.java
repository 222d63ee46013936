/*
 * Handles pull-to-refresh at either end of one child view. onInterceptTouchEvent watches moves
 * until startDrag sees a pull past the touch slop at an edge the child can't scroll past, and then
 * takes over the gesture. onTouchEvent feeds the pull distance to pull, which slides and fades the
 * spinner; on release past the threshold it switches to refreshing and calls the listener. The
 * dragging, side and downY fields are shared by both touch paths, and while refreshing is set no
 * touches are handled until setRefreshing(false).
 */
package com.valrelin.xxlive.tools.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Layout around one scrolling child. Pulling the child on past its top (or bottom) edge further
 * than a threshold starts a refresh for that side, if setDirection allows it: the listener gets
 * onRefresh(TOP or BOTTOM) and a small spinner shows on that side until setRefreshing(false).
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    //拖动距离只算一半
    private static final float DRAG_RATE = .5f;
    private final ProgressBar progress;
    /**
     * threshold is both the pull distance that triggers a refresh and how far the spinner travels
     * in: 64dp, which is 192px at density 3.
     */
    private final int touchSlop, indicatorSize, threshold;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.BOTH;
    //当前拖动的方向，没有拖动时为null
    private SwipyRefreshLayoutDirection dragging;
    //进度圈显示在哪一边
    private SwipyRefreshLayoutDirection side = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorSize = (int) (36 * density);
        threshold = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        progress.setElevation(4 * density);
        // The spinner is added in the constructor, so inflated children come after it; target()
        // has to skip it, and onFinishInflate brings it back on top so it draws over the content.
        addView(progress);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(progress);
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows (true) or hides (false) the spinner. Any pull in progress is dropped.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        dragging = null;
        progress.setTranslationY(0);
        progress.setAlpha(1f);
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /**
     * The first child that isn't the spinner is the content; any further children are neither
     * measured nor laid out here.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int size = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        progress.measure(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        int left = (width - indicatorSize) / 2;
        // For a top pull, the spinner's top sits half its size below the top padding. For a bottom
        // pull, its bottom sits half its size above the bottom padding. For example, a 72px
        // spinner in a 1000px view without padding gets top 36 or 892.
        int top = side == SwipyRefreshLayoutDirection.BOTTOM
                ? height - getPaddingBottom() - indicatorSize * 3 / 2 : getPaddingTop() + indicatorSize / 2;
        progress.layout(left, top, left + indicatorSize, top + indicatorSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(target, ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = null;
                break;
        }
        // Once a drag starts this returns true, so the child gets a cancel and the rest of the
        // gesture comes to onTouchEvent.
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) {
                    startDrag(target, dy);
                } else {
                    // The pull is measured toward the dragged edge and halved. It is clamped at 0,
                    // so moving back past the start doesn't push the spinner further out.
                    pull(Math.max(0f, dragging == SwipyRefreshLayoutDirection.TOP ? dy : -dy) * DRAG_RATE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipyRefreshLayoutDirection pulled = dragging;
                dragging = null;
                // 超过阈值松手才刷新
                if (pulled != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (pulled == SwipyRefreshLayoutDirection.TOP ? dy : -dy) * DRAG_RATE > threshold) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(pulled);
                    }
                } else {
                    setRefreshing(false);
                }
                break;
        }
        // Consuming every event keeps the gesture coming here, including before a drag has
        // started.
        return true;
    }

    /**
     * A drag starts when the finger has moved past the touch slop towards a side that is allowed
     * and the child can't scroll any further that way.
     */
    private void startDrag(View target, float dy) {
        if (dragging != null) {
            return;
        }
        // canScrollVertically(-1) being false means the child is already at its top; the BOTTOM
        // case mirrors this with 1.
        if (dy > touchSlop && direction != SwipyRefreshLayoutDirection.BOTTOM && !target.canScrollVertically(-1)) {
            dragging = SwipyRefreshLayoutDirection.TOP;
        } else if (dy < -touchSlop && direction != SwipyRefreshLayoutDirection.TOP && !target.canScrollVertically(1)) {
            dragging = SwipyRefreshLayoutDirection.BOTTOM;
        } else {
            return;
        }
        // Moving downY by the slop makes the pull start from 0 here instead of jumping by the slop
        // already travelled.
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (side != dragging) {
            side = dragging;
            // onLayout places the spinner according to side, so a change of side needs a new
            // layout.
            requestLayout();
        }
        // pull(0) puts the spinner a full threshold beyond its rest position, fully transparent,
        // before it is made visible.
        pull(0);
        progress.setVisibility(VISIBLE);
    }

    /**
     * The spinner slides in from the pulled edge and fades in until the threshold is reached.
     */
    private void pull(float distance) {
        // offset runs from -threshold with no pull to 0 at the threshold. For example, threshold
        // 192 and distance 96 give offset -96 and alpha 0.5. For BOTTOM the sign flips, so the
        // spinner comes up from below.
        float offset = Math.min(distance, threshold) - threshold;
        progress.setTranslationY(side == SwipyRefreshLayoutDirection.TOP ? offset : -offset);
        progress.setAlpha(Math.min(1f, distance / threshold));
    }
}
