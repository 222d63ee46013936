package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

/**
 * When run, hands the captured dialog to the fragment's click handling; the dialog reference never
 * changes after construction.
 */
public final class _$$Lambda$LiveRoomViewFragment$bJYAYgkBEWoL9aCUzdGc_uIkaBs implements Runnable {
    private final LiveRoomViewFragment f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$bJYAYgkBEWoL9aCUzdGc_uIkaBs(LiveRoomViewFragment liveRoomViewFragment, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onClick$3$LiveRoomViewFragment(this.f$1);
    }
}
