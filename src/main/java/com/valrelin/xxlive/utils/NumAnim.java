/*
 * Plays a 400 ms scale pulse on a view: both axes start at 1.7, dip to 0.8 and end at 1.
 */
package com.valrelin.xxlive.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The combo count's shake: the number swells and settles.
 */
public class NumAnim {
    private AnimatorSet set;

    public void start(View view) {
        // Cancelling the previous set lets a quick repeat restart the pulse.
        if (set != null) {
            set.cancel();
        }
        set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.7f, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.7f, 0.8f, 1f));
        set.setDuration(400);
        set.start();
    }
}
