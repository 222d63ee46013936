/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): what the capture side tells the renderer about a frame.
 */
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.base.util.Size;
import com.tencent.liteav.videobase.utils.Rotation;

public class FrameMetaData {
    private Rotation renderRotation = Rotation.NORMAL;
    private boolean renderMirrorHorizontal;
    private boolean renderMirrorVertical;
    private final Size captureRealSize = new Size();
    private int captureRotation;

    public Rotation getRenderRotation() {
        return renderRotation;
    }

    public boolean isRenderMirrorHorizontal() {
        return renderMirrorHorizontal;
    }

    public boolean isRenderMirrorVertical() {
        return renderMirrorVertical;
    }

    public Size getCaptureRealSize() {
        return captureRealSize;
    }

    /**
     * @return the capture rotation in degrees
     */
    public int getCaptureRotation() {
        return captureRotation;
    }
}
