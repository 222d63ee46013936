package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.FirstRechargeDialog;

/**
 * Runs the fragment's recharge handling when the dialog reports a recharge; the fragment stays
 * referenced meanwhile.
 */
public final class _$$Lambda$LiveRoomViewFragment$VyGg_IwCCYkiM_4TbIYEh610mWI implements FirstRechargeDialog.OnClick {
    private final LiveRoomViewFragment f$0;

    public _$$Lambda$LiveRoomViewFragment$VyGg_IwCCYkiM_4TbIYEh610mWI(LiveRoomViewFragment liveRoomViewFragment) {
        this.f$0 = liveRoomViewFragment;
    }

    @Override
    public final void onRecharge() {
        this.f$0._lambda$onClick$1$LiveRoomViewFragment();
    }
}
