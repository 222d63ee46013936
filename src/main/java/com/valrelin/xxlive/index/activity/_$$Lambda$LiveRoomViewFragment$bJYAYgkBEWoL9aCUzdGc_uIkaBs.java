package com.valrelin.xxlive.index.activity;

import android.os.SystemClock;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

/**
 * When run, waits 200 ms and then requests the soft keyboard for the captured dialog on the UI
 * thread, as LiveRoomViewFragment's own background-thread lambda does; the dialog reference never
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
        SystemClock.sleep(200);
        this.f$0.getActivity().runOnUiThread(new _$$Lambda$LiveRoomViewFragment$Q7LN6j6xW5CygPx4yXg4MfPufcY(this.f$0, this.f$1));
    }
}
