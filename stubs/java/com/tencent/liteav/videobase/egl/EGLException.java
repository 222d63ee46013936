/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): an EGL failure.
 */
package com.tencent.liteav.videobase.egl;

public class EGLException extends Exception {
    private static final long serialVersionUID = 1L;

    public EGLException(String message) {
        super(message);
    }
}
