package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.AllBossDialog;

/**
 * Runs the fragment's join handling when the dialog reports a join; the fragment stays referenced
 * while this listener lives.
 */
public final class _$$Lambda$LiveRoomViewFragment$6jAEs8xZYLH591THCYK5S5yyq60 implements AllBossDialog.OnClick {
    private final LiveRoomViewFragment f$0;

    public _$$Lambda$LiveRoomViewFragment$6jAEs8xZYLH591THCYK5S5yyq60(LiveRoomViewFragment liveRoomViewFragment) {
        this.f$0 = liveRoomViewFragment;
    }

    @Override
    public final void onJoin() {
        this.f$0._lambda$onClick$0$LiveRoomViewFragment();
    }
}
