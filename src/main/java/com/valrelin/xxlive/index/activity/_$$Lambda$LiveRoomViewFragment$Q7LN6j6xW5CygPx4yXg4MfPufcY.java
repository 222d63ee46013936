package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

/**
 * When run, hands the dialog captured at construction back to the fragment; both references are
 * fixed once built.
 */
public final class _$$Lambda$LiveRoomViewFragment$Q7LN6j6xW5CygPx4yXg4MfPufcY implements Runnable {
    private final LiveRoomViewFragment f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$Q7LN6j6xW5CygPx4yXg4MfPufcY(LiveRoomViewFragment liveRoomViewFragment, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$null$2$LiveRoomViewFragment(this.f$1);
    }
}
