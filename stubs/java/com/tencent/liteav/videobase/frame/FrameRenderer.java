/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): draws a frame into the current GL surface. With no EGL context (see EGLCore) it draws
 * nothing.
 */
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.videobase.base.GLConstants;

public class FrameRenderer {
    /**
     * @param width  the width of the surface drawn into
     * @param height the height of the surface drawn into
     */
    public FrameRenderer(int width, int height) {
    }

    /**
     * @param target the frame buffer to draw into, or null for the surface
     */
    public void renderFrame(PixelFrame frame, GLConstants.GLScaleType scaleType, FrameBuffer target) {
    }

    public void release() {
    }
}
