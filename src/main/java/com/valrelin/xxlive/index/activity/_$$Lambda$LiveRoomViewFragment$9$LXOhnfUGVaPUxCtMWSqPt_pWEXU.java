/*
 * Adapts RoomAdminCommandDialog.OnClick to LiveRoomViewFragment$9, joining the RoomUserInfoBean
 * captured at construction with each command string the dialog delivers.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomAdminCommandDialog;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;

public final class _$$Lambda$LiveRoomViewFragment$9$LXOhnfUGVaPUxCtMWSqPt_pWEXU implements RoomAdminCommandDialog.OnClick {
    private final LiveRoomViewFragment$9 f$0;
    private final RoomUserInfoBean f$1;

    public _$$Lambda$LiveRoomViewFragment$9$LXOhnfUGVaPUxCtMWSqPt_pWEXU(LiveRoomViewFragment$9 liveRoomViewFragment$9, RoomUserInfoBean roomUserInfoBean) {
        this.f$0 = liveRoomViewFragment$9;
        this.f$1 = roomUserInfoBean;
    }

    @Override
    public final void onCommand(String str) {
        // The same bean is passed on every command, so commands from one dialog all go with the
        // user it was built with.
        this.f$0._lambda$onCommand$0$LiveRoomViewFragment$9(this.f$1, str);
    }
}
