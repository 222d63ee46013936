/*
 * Defers one call to _lambda$onTag$2$LiveRoomViewFragment$9 as a Runnable; both the target and the
 * RoomSendMsgDialog argument are final and set at construction.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

public final class _$$Lambda$LiveRoomViewFragment$9$4XPdxpbiA7qL07tAGv99oFuVxTA implements Runnable {
    private final LiveRoomViewFragment$9 f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$9$4XPdxpbiA7qL07tAGv99oFuVxTA(LiveRoomViewFragment$9 liveRoomViewFragment$9, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment$9;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onTag$2$LiveRoomViewFragment$9(this.f$1);
    }
}
