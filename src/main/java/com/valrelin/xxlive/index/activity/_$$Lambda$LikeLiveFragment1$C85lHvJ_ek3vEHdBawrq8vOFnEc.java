/*
 * Routes each item click from a BaseQuickAdapter to _lambda$attachListener$0$LikeLiveFragment1 on
 * the fragment captured at construction, passing adapter, view and position through.
 */
package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$LikeLiveFragment1$C85lHvJ_ek3vEHdBawrq8vOFnEc implements BaseQuickAdapter.OnItemClickListener {
    private final LikeLiveFragment1 f$0;

    public _$$Lambda$LikeLiveFragment1$C85lHvJ_ek3vEHdBawrq8vOFnEc(LikeLiveFragment1 likeLiveFragment1) {
        this.f$0 = likeLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Any check on the position i is left to the fragment method.
        this.f$0._lambda$attachListener$0$LikeLiveFragment1(baseQuickAdapter, view, i);
    }
}
