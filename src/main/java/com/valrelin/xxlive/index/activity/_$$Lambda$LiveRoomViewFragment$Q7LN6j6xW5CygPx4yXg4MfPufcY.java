package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.dialog.RoomSendMsgDialog;
import com.valrelin.xxlive.utils.AppUtils;

/**
 * When run, requests the soft keyboard for the captured dialog's input field in the fragment's
 * activity, as LiveRoomViewFragment's own runOnUiThread lambda does; both references are fixed once
 * built.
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
        AppUtils.showSoftInputFromWindow(this.f$0.getActivity(), this.f$1.contentET);
    }
}
