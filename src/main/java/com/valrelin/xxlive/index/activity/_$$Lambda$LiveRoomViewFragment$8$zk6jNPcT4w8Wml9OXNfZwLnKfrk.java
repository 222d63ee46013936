/*
 * Bundles a call to _lambda$onTag$2$LiveRoomViewFragment$8 with a RoomSendMsgDialog fixed at
 * construction, so the call can be posted wherever a Runnable is accepted.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;

public final class _$$Lambda$LiveRoomViewFragment$8$zk6jNPcT4w8Wml9OXNfZwLnKfrk implements Runnable {
    private final LiveRoomViewFragment$8 f$0;
    private final RoomSendMsgDialog f$1;

    public _$$Lambda$LiveRoomViewFragment$8$zk6jNPcT4w8Wml9OXNfZwLnKfrk(LiveRoomViewFragment$8 liveRoomViewFragment$8, RoomSendMsgDialog roomSendMsgDialog) {
        this.f$0 = liveRoomViewFragment$8;
        this.f$1 = roomSendMsgDialog;
    }

    @Override
    public final void run() {
        this.f$0._lambda$onTag$2$LiveRoomViewFragment$8(this.f$1);
    }
}
