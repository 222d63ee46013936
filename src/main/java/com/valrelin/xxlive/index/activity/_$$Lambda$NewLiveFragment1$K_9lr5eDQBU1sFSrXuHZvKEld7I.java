/*
 * Passes each item click from a BaseQuickAdapter to _lambda$attachListener$1$NewLiveFragment1 on
 * the captured fragment, with adapter, view and position unchanged.
 */
package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$NewLiveFragment1$K_9lr5eDQBU1sFSrXuHZvKEld7I implements BaseQuickAdapter.OnItemClickListener {
    private final NewLiveFragment1 f$0;

    public _$$Lambda$NewLiveFragment1$K_9lr5eDQBU1sFSrXuHZvKEld7I(NewLiveFragment1 newLiveFragment1) {
        this.f$0 = newLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position i is not checked here; bounds are up to the fragment method.
        this.f$0._lambda$attachListener$1$NewLiveFragment1(baseQuickAdapter, view, i);
    }
}
