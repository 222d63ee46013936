/*
 * Loads the gift enter and exit animations from XML resources.
 */
package com.valrelin.xxlive.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.valrelin.xxlive.R;

public class AnimUtils {

    /**
     * 礼物进入动画
     */
    public static Animation getInAnimation(Context context) {
        // The cast needs gift_in's root element to be a translate.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);

    }

    /**
     * 礼物退出动画
     */
    public static AnimationSet getOutAnimation(Context context) {
        // Throws ClassCastException unless gift_out's root element is a set.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
