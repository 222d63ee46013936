/*
 * Turns each adapter load-more request into a call to _lambda$attachListener$0$NewLiveFragment1 on
 * the fragment supplied at construction.
 */
package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$NewLiveFragment1$R73DCsbmTzyCWuLfzM99XCcpxfI implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Final, so every request from this listener reaches the same fragment.
     */
    private final NewLiveFragment1 f$0;

    public _$$Lambda$NewLiveFragment1$R73DCsbmTzyCWuLfzM99XCcpxfI(NewLiveFragment1 newLiveFragment1) {
        this.f$0 = newLiveFragment1;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.f$0._lambda$attachListener$0$NewLiveFragment1();
    }
}
