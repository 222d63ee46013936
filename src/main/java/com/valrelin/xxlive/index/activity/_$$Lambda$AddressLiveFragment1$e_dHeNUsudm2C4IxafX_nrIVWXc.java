package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Hands each load-more request from the adapter to the fragment's loadMoreLiveList, as
 * AddressLiveFragment1's own this::loadMoreLiveList does, so paging logic stays in that fragment.
 */
public final class _$$Lambda$AddressLiveFragment1$e_dHeNUsudm2C4IxafX_nrIVWXc implements BaseQuickAdapter.RequestLoadMoreListener {
    private final AddressLiveFragment1 f$0;

    public _$$Lambda$AddressLiveFragment1$e_dHeNUsudm2C4IxafX_nrIVWXc(AddressLiveFragment1 addressLiveFragment1) {
        this.f$0 = addressLiveFragment1;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.f$0.loadMoreLiveList();
    }
}
