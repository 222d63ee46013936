/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): what a video renderer offers its player. The player creates the renderer and calls these.
 */
package com.tencent.liteav.videoconsumer.renderer;

import android.graphics.Bitmap;

import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.base.TakeSnapshotListener;
import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.liteav.videobase.videobase.DisplayTarget;

public abstract class VideoRenderInterface {
    public abstract void start(VideoRenderListener renderListener);

    public abstract void stop(boolean clearLastFrame);

    public abstract void setDisplayView(DisplayTarget displayTarget, boolean clearLastImage);

    public abstract void takeSnapshot(TakeSnapshotListener listener);

    public abstract void enableTapToFocusGesture(boolean enabled);

    public abstract void enableZoomGesture(boolean enabled);

    public abstract void setScaleType(GLConstants.GLScaleType scaleType);

    public abstract void setRenderRotation(Rotation rotation);

    public abstract void setHorizontalMirror(boolean mirror);

    public abstract void setVerticalMirror(boolean mirror);

    public abstract void renderFrame(PixelFrame frame);

    public abstract void onDrawBitmap(Bitmap bitmap);
}
