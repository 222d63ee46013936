/*
 * Forwards every ViewPager2 page transform call, with the page view and its position offset,
 * unchanged to LiveShowActivity2._lambda$initVP$2$LiveShowActivity2, so the animation itself lives
 * in the activity.
 */
package com.valrelin.xxlive.live;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager动画
 */
public final class LiveShowActivityPageTransformer implements ViewPager2.PageTransformer {
    private final LiveShowActivity2 activity;

    public LiveShowActivityPageTransformer(LiveShowActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void transformPage(View view, float f) {
        this.activity._lambda$initVP$2$LiveShowActivity2(view, f);
    }
}
