package com.valrelin.xxlive.account.activity;

import android.graphics.Bitmap;

/**
 * Runnable that passes the captured bitmap to the fragment's insertBitmapToGallery, on whichever
 * thread runs it.
 */
public final class ShareBitmapRunnable implements Runnable {
    private final Bitmap bitmap;
    private final ShareFragment fragment;

    public ShareBitmapRunnable(ShareFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.fragment.insertBitmapToGallery(this.bitmap);
    }
}
