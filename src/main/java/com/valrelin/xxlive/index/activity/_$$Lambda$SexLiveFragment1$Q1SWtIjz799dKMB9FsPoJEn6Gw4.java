/*
 * Hands each load-more request from the adapter to _lambda$attachListener$0$SexLiveFragment1 on
 * the fragment given at construction.
 */
package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$SexLiveFragment1$Q1SWtIjz799dKMB9FsPoJEn6Gw4 implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Final, so the listener stays tied to this one fragment and keeps it referenced.
     */
    private final SexLiveFragment1 f$0;

    public _$$Lambda$SexLiveFragment1$Q1SWtIjz799dKMB9FsPoJEn6Gw4(SexLiveFragment1 sexLiveFragment1) {
        this.f$0 = sexLiveFragment1;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.f$0._lambda$attachListener$0$SexLiveFragment1();
    }
}
