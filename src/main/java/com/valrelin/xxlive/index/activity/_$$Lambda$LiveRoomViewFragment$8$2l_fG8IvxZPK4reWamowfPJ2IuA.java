/*
 * Wraps one call to _lambda$null$1$LiveRoomViewFragment$8 with a fixed RoomSendMsgDialog as a
 * Runnable, so it can be handed to any thread or queue that runs Runnables.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

public final class _$$Lambda$LiveRoomViewFragment$8$2l_fG8IvxZPK4reWamowfPJ2IuA implements Runnable {
    private final LiveRoomViewFragment$8 f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$8$2l_fG8IvxZPK4reWamowfPJ2IuA(LiveRoomViewFragment$8 liveRoomViewFragment$8, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment$8;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$null$1$LiveRoomViewFragment$8(this.f$1);
    }
}
