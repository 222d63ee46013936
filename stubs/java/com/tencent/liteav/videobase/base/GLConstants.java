/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): OpenGL related constants.
 */
package com.tencent.liteav.videobase.base;

public final class GLConstants {
    private GLConstants() {
    }

    /**
     * How an image is scaled into its target.
     */
    public enum GLScaleType {
        /** Keeps the aspect ratio and fills the target; what lies outside it is cut off. */
        CENTER_CROP,
        /** Stretches the image to the target's size. */
        FILL
    }
}
