package com.valrelin.xxlive.account.activity;

import android.graphics.Bitmap;

import com.valrelin.xxlive.utils.AppUtils;

/**
 * CacheResult callback that hands the produced bitmap to the fragment's saveBitmapInBackground.
 */
public final class ShareCacheResultCallback implements AppUtils.CacheResult {
    private final ShareFragment fragment;

    public ShareCacheResultCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void result(Bitmap bitmap) {
        this.fragment.saveBitmapInBackground(bitmap);
    }
}
