/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): an OpenGL frame buffer. With no EGL context (see EGLCore) none is ever bound, so there is
 * nothing to unbind or release.
 */
package com.tencent.liteav.videobase.frame;

public class FrameBuffer {
    public void unbind() {
    }

    public void release() {
    }
}
