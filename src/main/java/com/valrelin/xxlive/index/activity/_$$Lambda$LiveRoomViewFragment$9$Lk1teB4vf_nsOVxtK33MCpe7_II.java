/*
 * Holds a call to _lambda$null$1$LiveRoomViewFragment$9 with a fixed RoomSendMsgDialog, letting it
 * run later on whatever thread executes this Runnable.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

public final class _$$Lambda$LiveRoomViewFragment$9$Lk1teB4vf_nsOVxtK33MCpe7_II implements Runnable {
    private final LiveRoomViewFragment$9 f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$9$Lk1teB4vf_nsOVxtK33MCpe7_II(LiveRoomViewFragment$9 liveRoomViewFragment$9, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment$9;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$null$1$LiveRoomViewFragment$9(this.f$1);
    }
}
