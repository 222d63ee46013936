/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): puts a TextureView into the display target's TXCloudVideoView and hands its surface to
 * the renderer. It keeps the Surface it makes and releases it itself, after the renderer has let
 * it go. View work runs on the main thread.
 */
package com.tencent.liteav.videoconsumer.renderer;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.videobase.DisplayTarget;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class RenderViewHelper {
    /**
     * Receives the surface of the render view.
     */
    public interface Listener {
        void onSurfaceChanged(Surface surface, int width, int height, boolean releaseWithRenderer,
                              boolean isFromTextureView);

        /** The surface is going away; it must not be used once this returns. */
        void onSurfaceDestroy();
    }

    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private Surface surface;
    private GLConstants.GLScaleType scaleType = GLConstants.GLScaleType.FILL;
    private int frameWidth;
    private int frameHeight;

    public RenderViewHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * Moves rendering to the target's view; null takes the render view away.
     */
    public void setDisplayTarget(DisplayTarget target) {
        runOnMain(() -> attach(target == null ? null : target.getTXCloudVideoView()));
    }

    /**
     * The size of the frames drawn. On a TextureView the surface is stretched to the view, so the
     * scale type is applied as the view's transform.
     */
    public void updateFrameSize(GLConstants.GLScaleType scaleType, int width, int height) {
        runOnMain(() -> {
            this.scaleType = scaleType;
            frameWidth = width;
            frameHeight = height;
            applyTransform();
        });
    }

    /**
     * @return the render view, or null when there is none. Read it on the main thread.
     */
    public TextureView getTextureView() {
        return textureView;
    }

    private void attach(TXCloudVideoView view) {
        if (textureView != null) {
            if (textureView.getParent() == view) {
                return;
            }
            // Detached by hand, so the surface is let go here and not in the listener as well.
            textureView.setSurfaceTextureListener(null);
            releaseSurface();
            if (textureView.getParent() != null) {
                ((ViewGroup) textureView.getParent()).removeView(textureView);
            }
            textureView = null;
        }
        if (view == null) {
            return;
        }
        textureView = new TextureView(view.getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                listener.onSurfaceChanged(surface, width, height, false, true);
                applyTransform();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                if (surface != null) {
                    listener.onSurfaceChanged(surface, width, height, false, true);
                }
                applyTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        view.addView(textureView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void releaseSurface() {
        if (surface != null) {
            listener.onSurfaceDestroy();
            surface.release();
            surface = null;
        }
    }

    /**
     * CENTER_CROP scales the stretched picture back to the frame's aspect ratio, so that it covers
     * the view and is cut at the sides; FILL leaves it stretched.
     */
    private void applyTransform() {
        if (textureView == null) {
            return;
        }
        float viewWidth = textureView.getWidth();
        float viewHeight = textureView.getHeight();
        Matrix matrix = new Matrix();
        if (scaleType == GLConstants.GLScaleType.CENTER_CROP && frameWidth > 0 && frameHeight > 0
                && viewWidth > 0 && viewHeight > 0) {
            float scale = Math.max(viewWidth / frameWidth, viewHeight / frameHeight);
            matrix.setScale(frameWidth * scale / viewWidth, frameHeight * scale / viewHeight,
                    viewWidth / 2, viewHeight / 2);
        }
        textureView.setTransform(matrix);
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
