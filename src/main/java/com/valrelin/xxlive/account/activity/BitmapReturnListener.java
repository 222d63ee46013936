package com.valrelin.xxlive.account.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Receives the bitmap that AppUtils.getBitmapFromView drew from a view, with that view.
 */
public interface BitmapReturnListener {
    void getBitmapReturnListener(Bitmap bitmap, View view);
}
