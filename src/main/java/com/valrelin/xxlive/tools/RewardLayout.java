package com.valrelin.xxlive.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.index.bean.BaseGiftBean;

/**
 * Rolling gift rows: getMaxGiftCount() rows of item_room_gift_reward, invisible while empty.
 * put(bean) shows a gift in a free row through the adapter's onInit and addAnim. A repeat of a gift still on screen (checkUnique) is a combo:
 * the row is updated through onUpdate and its stay starts again. A row leaves with outAnim once
 * the bean's stay time has passed (onComboEnd). When every row is taken, the gift shown longest
 * is kicked out for the new one (onKickEnd).
 */
public class RewardLayout extends LinearLayout {

    public interface GiftAdapter<T extends BaseGiftBean> {
        /** Fills a row for a new gift. */
        View onInit(View view, T bean);

        /** Plays the entry animation of a row just filled. */
        void addAnim(View view);

        /** The animation a row leaves with. */
        AnimationSet outAnim();

        /** true when both beans are the same combo. */
        boolean checkUnique(T t1, T t2);

        /** The copy of a bean that the layout keeps. */
        T generateBean(T bean);

        /** Refreshes a row for a repeat of its combo. */
        View onUpdate(View view, T oldBean, T newBean);

        /** The bean's stay ended and its row left. */
        void onComboEnd(T bean);

        /** The bean's row was taken away before its stay ended. */
        void onKickEnd(T bean);
    }

    //同时显示的礼物行数
    private static final int MAX_GIFT_COUNT = 3;
    //没有停留时间的礼物显示3秒
    private static final long DEFAULT_STAY = 3000;
    private GiftAdapter adapter;
    private final SparseArray<BaseGiftBean> beans = new SparseArray<>();
    private final SparseArray<Runnable> timers = new SparseArray<>();
    private final SparseArray<Long> shownAt = new SparseArray<>();

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < MAX_GIFT_COUNT; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_room_gift_reward, this, false);
            row.setVisibility(INVISIBLE);
            addView(row);
        }
    }

    public <T extends BaseGiftBean> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public int getMaxGiftCount() {
        return getChildCount();
    }

    @SuppressWarnings("unchecked")
    public void put(BaseGiftBean bean) {
        if (adapter == null || bean == null || getMaxGiftCount() == 0) {
            return;
        }
        BaseGiftBean copy = (BaseGiftBean) adapter.generateBean(bean);
        if (copy == null) {
            // 复制失败时就用传进来的那个
            copy = bean;
        }
        // 连击：同一个礼物还在显示时只刷新那一行
        for (int i = 0; i < getMaxGiftCount(); i++) {
            BaseGiftBean old = beans.get(i);
            if (old != null && adapter.checkUnique(old, copy)) {
                copy.setTheSendGiftSize(old.getTheSendGiftSize() + copy.getTheSendGiftSize());
                beans.put(i, copy);
                adapter.onUpdate(getChildAt(i), old, copy);
                stay(i, copy);
                return;
            }
        }
        int slot = -1;
        for (int i = 0; i < getMaxGiftCount() && slot < 0; i++) {
            if (beans.get(i) == null) {
                slot = i;
            }
        }
        if (slot < 0) {
            // 都占满了，挤掉显示最久的那个
            slot = 0;
            for (int i = 1; i < getMaxGiftCount(); i++) {
                if (shownAt.get(i) < shownAt.get(slot)) {
                    slot = i;
                }
            }
            adapter.onKickEnd(beans.get(slot));
        }
        clear(slot);
        View row = getChildAt(slot);
        beans.put(slot, copy);
        shownAt.put(slot, System.currentTimeMillis());
        adapter.onInit(row, copy);
        row.setVisibility(VISIBLE);
        adapter.addAnim(row);
        stay(slot, copy);
    }

    /**
     * (Re)starts the stay of the bean in row index; when it has passed the row leaves.
     */
    private void stay(final int index, final BaseGiftBean bean) {
        cancelTimer(index);
        long time = bean.getTheGiftStay() > 0 ? bean.getTheGiftStay() : DEFAULT_STAY;
        Runnable end = new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                timers.remove(index);
                beans.remove(index);
                leave(index);
                adapter.onComboEnd(bean);
            }
        };
        timers.put(index, end);
        postDelayed(end, time);
    }

    /**
     * Plays outAnim on the row and hides it when the animation is over. The row is free for a new
     * gift at once.
     */
    private void leave(final int index) {
        final View row = getChildAt(index);
        AnimationSet out = adapter.outAnim();
        long duration = 0;
        if (out != null) {
            out.setFillAfter(true);
            row.startAnimation(out);
            duration = out.computeDurationHint();
        }
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                timers.remove(index);
                row.clearAnimation();
                row.setVisibility(INVISIBLE);
            }
        };
        timers.put(index, hide);
        postDelayed(hide, duration);
    }

    private void cancelTimer(int index) {
        Runnable timer = timers.get(index);
        if (timer != null) {
            removeCallbacks(timer);
            timers.remove(index);
        }
    }

    /**
     * Empties row index at once, without animation.
     */
    private void clear(int index) {
        cancelTimer(index);
        beans.remove(index);
        View row = getChildAt(index);
        if (row != null) {
            row.clearAnimation();
            row.setVisibility(INVISIBLE);
        }
    }

    /**
     * Takes the gift in row index off the screen at once (onKickEnd).
     */
    @SuppressWarnings("unchecked")
    public void removeChildGift(int index) {
        BaseGiftBean bean = beans.get(index);
        clear(index);
        if (bean != null && adapter != null) {
            adapter.onKickEnd(bean);
        }
    }

    /**
     * Stops every pending stay and hide; the rows are emptied.
     */
    public void onDestroy() {
        for (int i = 0; i < getMaxGiftCount(); i++) {
            clear(i);
        }
        beans.clear();
        shownAt.clear();
    }
}
