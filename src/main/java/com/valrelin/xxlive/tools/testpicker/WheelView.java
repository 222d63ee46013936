/*
 * Scrolls a column of text rows so that the item at scrollY / itemHeight sits in the middle row.
 * setItems builds the rows with one blank row padding each end, and onScrollChanged recolours the
 * nearest item during a scroll. After a touch ends, the settle runnable polls until scrolling
 * stops, snaps and calls select, which notifies the listener only for a new index. onMeasure may
 * change itemHeight, and the rows, the snap and the drawn lines all follow it.
 */
package com.valrelin.xxlive.tools.testpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: three rows are seen (40dp each unless the layout gives the height), the middle one is the selection. After a scroll ends the
 * list snaps to the nearest item and, when the selection changed, the listener is told.
 * setItems starts again at the first item and tells the listener too (isUserScroll false).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    //选中项上下各显示几项
    private static final int OFFSET = 1;
    private final LinearLayout column;
    private final Paint linePaint = new Paint();
    /**
     * Three rows are visible: the selection plus OFFSET rows above and below it.
     */
    private static final int ROWS = OFFSET * 2 + 1;
    private int itemHeight;
    private final List<String> items = new ArrayList<>();
    private OnWheelViewListener onWheelViewListener;
    private boolean lineVisible = true;
    /**
     * -1 means nothing is selected yet, so the next select call is always reported.
     */
    private int selected;
    private int lastScrollY;

    /** Polls until the scroll has stopped, then snaps and reports. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // A position that differs from the sample taken 50ms earlier means the scroll is still
            // moving, so the check runs again.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = indexAt(y);
            // For example, with itemHeight 120 and scrollY 250, the index is round(2.08)=2 and the
            // list snaps to 240. The selection is reported right away, while the snap is still
            // animating.
            if (y != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
            }
            select(index, true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        column.removeAllViews();
        // 首尾的空行让第一项和最后一项也能停在中间
        for (int i = -OFFSET; i < items.size() + OFFSET; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(16);
            view.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            // The row count is the item count plus 2·OFFSET, and each row takes the current
            // itemHeight.
            column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // A settle still pending from the old list would otherwise report an index into the new
        // one.
        removeCallbacks(settle);
        scrollTo(0, 0);
        selected = -1;
        // With an empty list, select returns early, so selected stays -1 and the listener isn't
        // called.
        select(0, false);
    }

    private int indexAt(int scrollY) {
        // Rounds to the nearest row and clamps to the item range. For example, scrollY 190 with
        // itemHeight 120 gives round(1.58)=2; an empty list gives 0.
        return Math.max(0, Math.min(items.size() - 1, Math.round(scrollY / (float) itemHeight)));
    }

    private void select(int index, boolean isUserScroll) {
        if (items.isEmpty() || index == selected) {
            return;
        }
        selected = index;
        paintItems(index);
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(isUserScroll, index, items.get(index));
        }
    }

    /**
     * Row i shows item i - OFFSET, so the padding rows never match and stay grey.
     */
    private void paintItems(int index) {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i - OFFSET == index ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    /** A height given by the layout is shared out among the rows seen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 360px height gives 120px rows.
        int height = MeasureSpec.getSize(heightMeasureSpec) / ROWS;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY || height == 0) {
            // Any other mode, or a height under ROWS pixels, makes the view ask for three rows at
            // the current itemHeight.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * ROWS, MeasureSpec.EXACTLY);
        } else if (height != itemHeight) {
            itemHeight = height;
            for (int i = 0; i < column.getChildCount(); i++) {
                column.getChildAt(i).getLayoutParams().height = itemHeight;
            }
            // Posted so it runs after the rows are laid out at their new height. It keeps the
            // selected item in the middle, or the first item before any selection.
            post(() -> scrollTo(0, Math.max(selected, 0) * itemHeight));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the colours follow the scroll; the listener hears nothing until settle runs.
        paintItems(indexAt(t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A scroll position is never -1, so the first poll always sees a change and waits at
            // least one more round before snapping.
            lastScrollY = -1;
            // Removing first keeps a single poller running when gestures follow each other
            // quickly.
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineVisible) {
            // 画布随滚动平移，线要画在当前可见区域里
            float top = getScrollY() + itemHeight * OFFSET;
            // The two lines mark the top and bottom of the middle row, offset by scrollY because
            // the canvas scrolls with the content.
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
