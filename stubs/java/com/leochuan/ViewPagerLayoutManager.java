// Stand-in for the leochuan layout managers (not served by any registry here): lays the items out
// in one horizontal row of pages, the current page centred and its neighbours beside it (itemSpace
// apart, negative to overlap), scrolls by pages' widths and reports the page that comes to rest.
package com.leochuan;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub lays out horizontally only, extends RecyclerView.LayoutManager directly and gives
 * setItemViewProperty an empty body, whereas the library's class is abstract, extends
 * LinearLayoutManager, supports vertical orientation and leaves setItemViewProperty abstract.
 */
public class ViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected int itemSpace;
    protected float moveSpeed;
    private boolean bringCenterToFront;
    private OnPageChangeListener onPageChangeListener;
    private float offset;
    private int itemWidth, itemHeight;
    private int selectedPosition;

    protected ViewPagerLayoutManager(int itemSpace, float moveSpeed) {
        this.itemSpace = itemSpace;
        this.moveSpeed = moveSpeed;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Draws the centred page over its neighbours where they overlap. */
    public void setEnableBringCenterToFront(boolean enable) {
        bringCenterToFront = enable;
        requestLayout();
    }

    /** The page nearest the centre. */
    public int getCurrentPosition() {
        int count = getItemCount();
        return count == 0 ? 0 : Math.max(0, Math.min(count - 1, Math.round(offset / interval())));
    }

    /** Gives each laid-out page its look; fraction is its distance from the centre in pages. */
    protected void setItemViewProperty(View itemView, float fraction) {
    }

    float getOffsetPages() {
        return offset / interval();
    }

    /** The scroll (dx) that centres the page at position. */
    int getDistanceToPosition(int position) {
        float distance = position * interval() - offset;
        return Math.round(moveSpeed == 0 ? distance : distance / moveSpeed);
    }

    private float interval() {
        return Math.max(1, itemWidth + itemSpace);
    }

    private float maxOffset() {
        return Math.max(0, (getItemCount() - 1) * interval());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        offset = 0;
        selectedPosition = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        offset = Math.max(0, Math.min(offset, maxOffset()));
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = interval();
        float center = offset / interval;
        int reach = (int) Math.ceil((getWidth() / 2f + itemWidth) / interval);
        List<Integer> positions = new ArrayList<>();
        for (int i = Math.max(0, (int) center - reach); i <= Math.min(count - 1, (int) center + reach + 1); i++) {
            positions.add(i);
        }
        if (bringCenterToFront) {
            // The farthest pages first, so the centred one is drawn last, on top.
            Collections.sort(positions, (a, b) -> Float.compare(Math.abs(b - center), Math.abs(a - center)));
        }
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int position : positions) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - itemWidth) / 2 + Math.round(position * interval - offset);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, position - center);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        float target = Math.max(0, Math.min(offset + dx * moveSpeed, maxOffset()));
        float moved = target - offset;
        offset = target;
        layoutItems(recycler);
        return moveSpeed == 0 ? 0 : Math.round(moved / moveSpeed);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = Math.max(0, Math.min(position * interval(), maxOffset()));
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(getDistanceToPosition(position), 0);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * interval() - offset), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition();
            if (position != selectedPosition) {
                selectedPosition = position;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        }
    }
}
