/*
 * Forwards every load-more request from the adapter to _lambda$attachListener$0$PayLiveFragment1
 * on the captured fragment, without arguments.
 */
package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$PayLiveFragment1$QPUtYvAo7X8VYeJJKf0xfP6xyAg implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set once; this listener keeps the fragment referenced while it is held.
     */
    private final PayLiveFragment1 f$0;

    public _$$Lambda$PayLiveFragment1$QPUtYvAo7X8VYeJJKf0xfP6xyAg(PayLiveFragment1 payLiveFragment1) {
        this.f$0 = payLiveFragment1;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.f$0._lambda$attachListener$0$PayLiveFragment1();
    }
}
