/*
 * Turns a RecyclerView into a self-advancing banner. One Runnable, posted every INTERVAL on the
 * view's own queue, finds the item nearest the middle and smooth-scrolls to the one after it,
 * wrapping to 0. Attaching to a window or lifting a finger starts it; detaching or touching down
 * stops it.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner list that moves on to the next item every few seconds while it is attached to a
 * window, and back to the first one after the last. A finger on it pauses the turning.
 */
public class MyAutoPlayRecyclerView extends RecyclerView {

    //每3秒翻一页
    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            Adapter adapter = getAdapter();
            // With no adapter or a single item nothing scrolls, but the loop keeps rescheduling so
            // it starts turning once items arrive.
            if (adapter != null && adapter.getItemCount() > 1) {
                int position = currentPosition() + 1;
                // With 5 items and item 4 in the middle, 5 is not below 5, so it goes back to 0.
                // With no children, position is -1 and the next is 0.
                smoothScrollToPosition(position < adapter.getItemCount() ? position : 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public MyAutoPlayRecyclerView(Context context) {
        super(context);
    }

    public MyAutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter position of the child nearest to the middle of the list.
     */
    private int currentPosition() {
        LayoutManager manager = getLayoutManager();
        // Without a layout manager the list is treated as horizontal.
        boolean horizontal = manager == null || manager.canScrollHorizontally();
        float middle = horizontal ? getWidth() / 2f : getHeight() / 2f;
        int position = NO_POSITION;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float center = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            // Children with no adapter position, such as ones being removed, are skipped, so -1 is
            // returned only when no child qualifies.
            if (Math.abs(center - middle) < best && getChildAdapterPosition(child) != NO_POSITION) {
                best = Math.abs(center - middle);
                position = getChildAdapterPosition(child);
            }
        }
        return position;
    }

    private void start() {
        // Removing any pending run first keeps a single loop; otherwise each attach or touch-up
        // would add another loop and speed up the turning.
        stop();
        postDelayed(next, INTERVAL);
    }

    private void stop() {
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The touch is still passed on below, so a finger both pauses the turning and scrolls the
        // list.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isAttachedToWindow()) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }
}
