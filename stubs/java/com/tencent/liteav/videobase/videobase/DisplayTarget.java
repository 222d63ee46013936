/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): where a renderer shows its video: a TXCloudVideoView. Two targets on the same view are
 * the same target.
 */
package com.tencent.liteav.videobase.videobase;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class DisplayTarget {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private final TXCloudVideoView view;

    public DisplayTarget(TXCloudVideoView view) {
        this.view = view;
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return view;
    }

    /**
     * Hides the render views in the target; the view itself keeps the visibility its owner gave it.
     */
    public void hideAll() {
        setRenderViewsVisibility(View.INVISIBLE);
    }

    public void showAll() {
        setRenderViewsVisibility(View.VISIBLE);
    }

    /**
     * Views are changed on the main thread: inline when called there, else posted to it.
     */
    private void setRenderViewsVisibility(final int visibility) {
        Runnable change = () -> {
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                if (child instanceof TextureView) {
                    child.setVisibility(visibility);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            change.run();
        } else {
            MAIN_HANDLER.post(change);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DisplayTarget && ((DisplayTarget) o).view == view;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(view);
    }

    @Override
    public String toString() {
        return "DisplayTarget(" + view + ")";
    }
}
