/*
 * Sends each load-more request from a BaseQuickAdapter on to
 * _lambda$attachListener$0$HotLiveFragment1 of the fragment given at construction; no data is
 * passed along.
 */
package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$HotLiveFragment1$cFnB_uENxo2AW50nH6qg2lcGtr4 implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Final, so the listener stays bound to one fragment and keeps it referenced while the
     * listener is held.
     */
    private final HotLiveFragment1 f$0;

    public _$$Lambda$HotLiveFragment1$cFnB_uENxo2AW50nH6qg2lcGtr4(HotLiveFragment1 hotLiveFragment1) {
        this.f$0 = hotLiveFragment1;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.f$0._lambda$attachListener$0$HotLiveFragment1();
    }
}
