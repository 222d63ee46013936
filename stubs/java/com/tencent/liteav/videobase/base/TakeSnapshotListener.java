/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): receives a snapshot.
 */
package com.tencent.liteav.videobase.base;

import android.graphics.Bitmap;

public interface TakeSnapshotListener {
    /**
     * @param bitmap the snapshot, or null when it failed
     */
    void onComplete(Bitmap bitmap);
}
