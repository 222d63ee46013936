/*
 * Relays adapter item clicks to _lambda$attachListener$1$SexLiveFragment1 on the captured
 * fragment, with adapter, view and position passed unchanged.
 */
package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$SexLiveFragment1$amfLQDlXHWCIeDp65AKJlDzfvd0 implements BaseQuickAdapter.OnItemClickListener {
    private final SexLiveFragment1 f$0;

    public _$$Lambda$SexLiveFragment1$amfLQDlXHWCIeDp65AKJlDzfvd0(SexLiveFragment1 sexLiveFragment1) {
        this.f$0 = sexLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // No check on i is made before the call; the fragment method receives the adapter's
        // position as is.
        this.f$0._lambda$attachListener$1$SexLiveFragment1(baseQuickAdapter, view, i);
    }
}
