/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): what a video renderer reports.
 */
package com.tencent.liteav.videoconsumer.renderer;

import com.tencent.liteav.videobase.frame.PixelFrame;

public interface VideoRenderListener {
    /** A tap on the view, mapped onto the captured frame. */
    void onFocusAtPoint(int x, int y, int viewWidth, int viewHeight);

    void onZoom(float scaleRatio);

    void onRenderFrame(PixelFrame frame);

    /** The first frame is on a new view; the size is the surface's. */
    void onRenderFirstFrameOnView(int width, int height);

    /** The surface's size changed; 0x0 when it is gone. */
    void onRenderTargetSizeChanged(int width, int height);
}
