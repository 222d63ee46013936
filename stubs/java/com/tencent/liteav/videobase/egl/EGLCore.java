/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the EGL context and surface that frames are drawn in. No renderer is built here, so no
 * context is ever made: initialize fails, and the renderer drops its frames through its own error
 * path.
 */
package com.tencent.liteav.videobase.egl;

import android.view.Surface;

public class EGLCore {
    public void initialize(Object sharedContext, Surface surface, int width, int height) throws EGLException {
        throw new EGLException("no EGL context in this stand-in, nothing is drawn");
    }

    public void makeCurrent() throws EGLException {
        throw new EGLException("EGL is not initialized");
    }

    public void swapBuffers() throws EGLException {
        throw new EGLException("EGL is not initialized");
    }

    public static void destroy(EGLCore core) {
    }
}
