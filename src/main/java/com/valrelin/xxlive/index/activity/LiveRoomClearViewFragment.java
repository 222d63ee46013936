/*
 * Provides a fragment that only inflates the fragment_live_room_clear layout, binding no views and
 * setting no listeners.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseFragment;

public class LiveRoomClearViewFragment extends BaseFragment {
    @Override
    public int setLayoutId() {
        return R.layout.fragment_live_room_clear;
    }

    @Override
    public void initView() {
    }
}
