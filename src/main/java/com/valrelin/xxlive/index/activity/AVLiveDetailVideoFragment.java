/*
 * Supplies the layout for the detail screen's video tab; initView adds no behaviour.
 */
package com.valrelin.xxlive.index.activity;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseFragment;

public class AVLiveDetailVideoFragment extends BaseFragment {
    @Override
    public int setLayoutId() {
        return R.layout.fragment_av_live_detail_video;
    }

    @Override
    public void initView() {

    }
}
