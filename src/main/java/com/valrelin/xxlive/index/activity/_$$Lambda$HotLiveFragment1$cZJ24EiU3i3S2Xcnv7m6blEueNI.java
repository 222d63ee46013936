/*
 * Relays each adapter item click to _lambda$attachListener$1$HotLiveFragment1 on the captured
 * fragment, handing over the adapter, view and position exactly as received.
 */
package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$HotLiveFragment1$cZJ24EiU3i3S2Xcnv7m6blEueNI implements BaseQuickAdapter.OnItemClickListener {
    private final HotLiveFragment1 f$0;

    public _$$Lambda$HotLiveFragment1$cZJ24EiU3i3S2Xcnv7m6blEueNI(HotLiveFragment1 hotLiveFragment1) {
        this.f$0 = hotLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Nothing checks i here; the position reaches the fragment method as the adapter reported
        // it.
        this.f$0._lambda$attachListener$1$HotLiveFragment1(baseQuickAdapter, view, i);
    }
}
