/*
 * Forwards each refresh event from a SwipyRefreshLayout, together with the
 * SwipyRefreshLayoutDirection it reports, to _lambda$initView$0$SearchLiveActivity on the captured
 * activity.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;

public final class _$$Lambda$SearchLiveActivity$cI3fI7Rs0z3PZ_RQLtat7ePHFc8 implements SwipyRefreshLayout.OnRefreshListener {
    private final SearchLiveActivity f$0;

    public _$$Lambda$SearchLiveActivity$cI3fI7Rs0z3PZ_RQLtat7ePHFc8(SearchLiveActivity searchLiveActivity) {
        this.f$0 = searchLiveActivity;
    }

    @Override
    public final void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // The direction passes through untouched; this class makes no choice based on it.
        this.f$0._lambda$initView$0$SearchLiveActivity(swipyRefreshLayoutDirection);
    }
}
