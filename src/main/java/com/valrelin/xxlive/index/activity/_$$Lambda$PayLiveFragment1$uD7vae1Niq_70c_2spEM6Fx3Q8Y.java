/*
 * Sends each adapter item click to _lambda$attachListener$1$PayLiveFragment1 on the captured
 * fragment, passing adapter, view and position as given.
 */
package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$PayLiveFragment1$uD7vae1Niq_70c_2spEM6Fx3Q8Y implements BaseQuickAdapter.OnItemClickListener {
    private final PayLiveFragment1 f$0;

    public _$$Lambda$PayLiveFragment1$uD7vae1Niq_70c_2spEM6Fx3Q8Y(PayLiveFragment1 payLiveFragment1) {
        this.f$0 = payLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position is forwarded without any bounds check.
        this.f$0._lambda$attachListener$1$PayLiveFragment1(baseQuickAdapter, view, i);
    }
}
