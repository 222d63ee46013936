/*
 * Adapts RoomAdminCommandDialog.OnClick to LiveRoomViewFragment$8 by pairing the int fixed at
 * construction with each command string the dialog reports.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomAdminCommandDialog;

public final class _$$Lambda$LiveRoomViewFragment$8$Z87eIfN15jt3QMV5AW0zwQcvFRc implements RoomAdminCommandDialog.OnClick {
    private final LiveRoomViewFragment$8 f$0;
    private final int f$1;

    public _$$Lambda$LiveRoomViewFragment$8$Z87eIfN15jt3QMV5AW0zwQcvFRc(LiveRoomViewFragment$8 liveRoomViewFragment$8, int i) {
        this.f$0 = liveRoomViewFragment$8;
        this.f$1 = i;
    }

    @Override
    public final void onCommand(String str) {
        // The captured int goes first and the command string second, matching the target method's
        // parameter order.
        this.f$0._lambda$onCommand$0$LiveRoomViewFragment$8(this.f$1, str);
    }
}
