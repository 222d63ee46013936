/*
 * Adapts LiveShowListAdapter2.RoomPayInfoCallback to the activity: each open click's item position
 * and room info go straight to LiveShowActivity2._lambda$initVP$1$LiveShowActivity2.
 */
package com.valrelin.xxlive.live;

import com.valrelin.xxlive.index.bean.RoomInfoBean;

public final class LiveShowActivityPayCallback implements LiveShowListAdapter2.RoomPayInfoCallback {
    private final LiveShowActivity2 activity;

    public LiveShowActivityPayCallback(LiveShowActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpenClick(int position, RoomInfoBean liveInfoBean) {
        this.activity._lambda$initVP$1$LiveShowActivity2(position, liveInfoBean);
    }
}
