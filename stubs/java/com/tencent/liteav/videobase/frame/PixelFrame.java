/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): one video frame, with its size, rotation and mirroring.
 */
package com.tencent.liteav.videobase.frame;

import android.graphics.Bitmap;

import com.tencent.liteav.videobase.utils.Rotation;

public class PixelFrame {
    private int width;
    private int height;
    private Rotation rotation = Rotation.NORMAL;
    private boolean mirrorHorizontal;
    private boolean mirrorVertical;
    private Object glContext;
    private FrameMetaData metaData;
    private Bitmap bitmap;

    public PixelFrame() {
    }

    /**
     * Copies the frame's fields; both share the same pixels.
     */
    public PixelFrame(PixelFrame other) {
        width = other.width;
        height = other.height;
        rotation = other.rotation;
        mirrorHorizontal = other.mirrorHorizontal;
        mirrorVertical = other.mirrorVertical;
        glContext = other.glContext;
        metaData = other.metaData;
        bitmap = other.bitmap;
    }

    public static PixelFrame createFromBitmap(Bitmap bitmap) {
        PixelFrame frame = new PixelFrame();
        frame.bitmap = bitmap;
        frame.width = bitmap.getWidth();
        frame.height = bitmap.getHeight();
        return frame;
    }

    /**
     * Drops the frame's pixels. A bitmap the frame was made from belongs to its caller and is not
     * recycled.
     */
    public void release() {
        bitmap = null;
    }

    /**
     * @return the GL context the frame's texture lives in, or null for a frame in memory
     */
    public Object getGLContext() {
        return glContext;
    }

    /**
     * @return what the capture side tells about the frame, or null
     */
    public FrameMetaData getMetaData() {
        return metaData;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public boolean isMirrorHorizontal() {
        return mirrorHorizontal;
    }

    public void setMirrorHorizontal(boolean mirrorHorizontal) {
        this.mirrorHorizontal = mirrorHorizontal;
    }

    public boolean isMirrorVertical() {
        return mirrorVertical;
    }

    public void setMirrorVertical(boolean mirrorVertical) {
        this.mirrorVertical = mirrorVertical;
    }
}
