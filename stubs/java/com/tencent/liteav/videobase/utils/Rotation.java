/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): a clockwise rotation in steps of 90 degrees.
 */
package com.tencent.liteav.videobase.utils;

public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    /** The rotation in degrees. */
    public final int mValue;

    Rotation(int value) {
        mValue = value;
    }

    /**
     * @return the rotation of the given degrees, or NORMAL when no step matches
     */
    public static Rotation fromValue(int value) {
        for (Rotation rotation : values()) {
            if (rotation.mValue == value) {
                return rotation;
            }
        }
        return NORMAL;
    }
}
