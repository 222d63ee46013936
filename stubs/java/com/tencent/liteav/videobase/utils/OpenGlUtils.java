/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): OpenGL helpers and the mapping of view points back onto frames.
 */
package com.tencent.liteav.videobase.utils;

import android.graphics.Point;
import android.opengl.GLES20;

import com.tencent.liteav.base.util.Size;
import com.tencent.liteav.videobase.base.GLConstants;

public final class OpenGlUtils {
    private OpenGlUtils() {
    }

    public static void glViewport(int x, int y, int width, int height) {
        GLES20.glViewport(x, y, width, height);
    }

    public static void bindFramebuffer(int target, int framebuffer) {
        GLES20.glBindFramebuffer(target, framebuffer);
    }

    /**
     * Maps a point on a view back onto the frame shown in it. The frame is shown turned clockwise
     * by the rotation, scaled by the scale type and centred in the view.
     *
     * @return the point in the frame's own coordinates; the point itself when a size is empty
     */
    public static Point reverseMappingPoint(GLConstants.GLScaleType scaleType, Rotation rotation, Point point,
                                            Size viewSize, Size frameSize) {
        if (viewSize.width <= 0 || viewSize.height <= 0 || frameSize.width <= 0 || frameSize.height <= 0) {
            return new Point(point);
        }
        boolean turned = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270;
        int shownWidth = turned ? frameSize.height : frameSize.width;
        int shownHeight = turned ? frameSize.width : frameSize.height;
        float scaleX = (float) viewSize.width / shownWidth;
        float scaleY = (float) viewSize.height / shownHeight;
        if (scaleType == GLConstants.GLScaleType.CENTER_CROP) {
            scaleX = Math.max(scaleX, scaleY);
            scaleY = scaleX;
        }
        // The point on the shown, turned frame
        float u = (point.x - (viewSize.width - shownWidth * scaleX) / 2) / scaleX;
        float v = (point.y - (viewSize.height - shownHeight * scaleY) / 2) / scaleY;
        // Turned back: a clockwise quarter turn takes (x, y) to (height - y, x)
        float x;
        float y;
        switch (rotation) {
            case ROTATION_90:
                x = v;
                y = frameSize.height - u;
                break;
            case ROTATION_180:
                x = frameSize.width - u;
                y = frameSize.height - v;
                break;
            case ROTATION_270:
                x = frameSize.width - v;
                y = u;
                break;
            default:
                x = u;
                y = v;
                break;
        }
        return new Point(Math.round(x), Math.round(y));
    }
}
