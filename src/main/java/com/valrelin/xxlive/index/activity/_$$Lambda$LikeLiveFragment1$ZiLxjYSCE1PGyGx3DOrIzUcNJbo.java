package com.valrelin.xxlive.index.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class _$$Lambda$LikeLiveFragment1$ZiLxjYSCE1PGyGx3DOrIzUcNJbo implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds no fragment, so this one shared instance serves every list; each load-more request
     * is ignored, as LikeLiveFragment1's own load-more lambda does.
     */
    public static final _$$Lambda$LikeLiveFragment1$ZiLxjYSCE1PGyGx3DOrIzUcNJbo INSTANCE = new _$$Lambda$LikeLiveFragment1$ZiLxjYSCE1PGyGx3DOrIzUcNJbo();

    private _$$Lambda$LikeLiveFragment1$ZiLxjYSCE1PGyGx3DOrIzUcNJbo() {
    }

    @Override
    public final void onLoadMoreRequested() {
    }
}
