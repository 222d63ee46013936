package com.valrelin.xxlive.index.activity;

import android.content.Intent;

import com.valrelin.xxlive.account.activity.MyWebViewActivity;
import com.valrelin.xxlive.dialog.AllBossDialog;
import com.valrelin.xxlive.tools.Constants;

/**
 * Opens the shareholder page in MyWebViewActivity from the fragment when the dialog reports a join,
 * as LiveRoomViewFragment's own AllBossDialog lambda does; the fragment stays referenced while this
 * listener lives.
 */
public final class _$$Lambda$LiveRoomViewFragment$6jAEs8xZYLH591THCYK5S5yyq60 implements AllBossDialog.OnClick {
    private final LiveRoomViewFragment f$0;

    public _$$Lambda$LiveRoomViewFragment$6jAEs8xZYLH591THCYK5S5yyq60(LiveRoomViewFragment liveRoomViewFragment) {
        this.f$0 = liveRoomViewFragment;
    }

    @Override
    public final void onJoin() {
        Intent webIntent = new Intent(this.f$0.onContext(), MyWebViewActivity.class);
        this.f$0.startActivity(webIntent.putExtra("xxLive", Constants.Companion.getMyUserInfoBean().getShareholderFlag().equals("0") ? Constants.Companion.getConfigBean().getShareholder_details() : Constants.Companion.getConfigBean().getShareholder()).putExtra("title", ""));
    }
}
