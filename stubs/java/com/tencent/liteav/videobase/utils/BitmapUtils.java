/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): bitmap helpers.
 */
package com.tencent.liteav.videobase.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * @return a new bitmap: the whole bitmap transformed by the matrix
     */
    public static Bitmap transform(Bitmap bitmap, Matrix matrix) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
