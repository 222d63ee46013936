package com.valrelin.xxlive.index.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes item clicks unchanged to the fragment's onItemClick, as AddressLiveFragment1's own
 * this::onItemClick does; the int is the position the adapter reports, with no check made here.
 */
public final class _$$Lambda$AddressLiveFragment1$rDpoeG_SB2W2fc5SPeyUlFUqN7E implements BaseQuickAdapter.OnItemClickListener {
    private final AddressLiveFragment1 f$0;

    public _$$Lambda$AddressLiveFragment1$rDpoeG_SB2W2fc5SPeyUlFUqN7E(AddressLiveFragment1 addressLiveFragment1) {
        this.f$0 = addressLiveFragment1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.f$0.onItemClick(baseQuickAdapter, view, i);
    }
}
