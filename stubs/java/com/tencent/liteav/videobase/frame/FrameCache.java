/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the cache of GL textures for frames. With no EGL context (see EGLCore) it holds nothing.
 */
package com.tencent.liteav.videobase.frame;

public class FrameCache {
    public void initialize() {
    }

    public void uninitialize() {
    }
}
