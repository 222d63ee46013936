package com.valrelin.xxlive.index.activity;

import android.content.Intent;

import com.valrelin.xxlive.dialog.FirstRechargeDialog;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.tools.Constants;

/**
 * Opens NewRechargeActivity1 from the fragment when the dialog reports a recharge, as
 * LiveRoomViewFragment's own FirstRechargeDialog lambda does; the fragment stays referenced
 * meanwhile.
 */
public final class _$$Lambda$LiveRoomViewFragment$VyGg_IwCCYkiM_4TbIYEh610mWI implements FirstRechargeDialog.OnClick {
    private final LiveRoomViewFragment f$0;

    public _$$Lambda$LiveRoomViewFragment$VyGg_IwCCYkiM_4TbIYEh610mWI(LiveRoomViewFragment liveRoomViewFragment) {
        this.f$0 = liveRoomViewFragment;
    }

    @Override
    public final void onRecharge() {
        Intent rechargeIntent = new Intent(this.f$0.onContext(), NewRechargeActivity1.class);
        rechargeIntent.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
        this.f$0.startActivity(rechargeIntent);
    }
}
