/*
 * Draws PixelFrames and bitmaps onto a Surface through EGL, with all renderer state kept on the
 * thread of the looper passed to the constructor. Each public call routes its Internal variant
 * through `runOnRenderThread`, and `renderFrame` adds its frame to `frameQueue` and posts one poll
 * for it. `prepareEGL` creates the EGL context lazily once a surface is known. It is rebuilt when
 * a frame brings a different shared context, and `releaseEGL` tears it down whenever the surface
 * changes or rendering stops. A snapshot request arms `snapshotListener`; the next rendered frame
 * is read back with `glReadPixels` and handed through the main handler to SnapshotTask. Bitmaps
 * from `onDrawBitmap` pass through the single `pendingBitmap` slot, swapped under the object lock.
 */
package com.tencent.liteav.renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.liteav.base.util.CommonUtil;
import com.tencent.liteav.base.util.CustomHandler;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.liteav.base.util.Size;
import com.tencent.liteav.base.util.TaskQueue;
import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.base.TakeSnapshotListener;
import com.tencent.liteav.videobase.egl.EGLCore;
import com.tencent.liteav.videobase.egl.EGLException;
import com.tencent.liteav.videobase.frame.FrameBuffer;
import com.tencent.liteav.videobase.frame.FrameCache;
import com.tencent.liteav.videobase.frame.FrameMetaData;
import com.tencent.liteav.videobase.frame.FrameRenderer;
import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.utils.BitmapUtils;
import com.tencent.liteav.videobase.utils.FrameQueue;
import com.tencent.liteav.videobase.utils.OpenGlUtils;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.liteav.videobase.videobase.DisplayTarget;
import com.tencent.liteav.videoconsumer.renderer.RenderViewHelper;
import com.tencent.liteav.videoconsumer.renderer.VideoRenderInterface;
import com.tencent.liteav.videoconsumer.renderer.VideoRenderListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.ui.TapToFocusListener;
import com.tencent.rtmp.ui.ZoomListener;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This class is used to render video frames onto the surface of a display target.
 */
public final class VideoRenderer extends VideoRenderInterface
        implements RenderViewHelper.Listener, TapToFocusListener, ZoomListener {
    private static final String TAG = "VideoRenderer2";
    /**
     * Used only to post SnapshotTask, so the TextureView transform is read on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SnapshotTask queues the bitmap building of each snapshot on this queue.
     */
    final TaskQueue taskQueue = new TaskQueue(5);
    // The video frame surface
    Surface surface = null;
    /**
     * Sets the GL viewport, the snapshot read-back size and the size of the FrameRenderer;
     * `stopInternal` and surface destruction set it to 0x0.
     */
    final Size surfaceSize = new Size();
    // Whether the surface is owned by video renderer or not
    boolean surfaceOwned = false;
    // Whether the surface is to display image of TextureView
    boolean surfaceFromTextureView = false;
    // EGL core is used to create EGL related objects
    private EGLCore eglCore = null;
    // The object of OpenGL context, e.g, EGLContext
    private Object glContext;
    /**
     * Initialized together with the EGL context and uninitialized in `releaseEGL`, so its lifetime
     * follows the context.
     */
    private final FrameCache frameCache = new FrameCache();
    // The frame queue holding frames waiting to be rendered
    final FrameQueue frameQueue = new FrameQueue();
    // A frame renderer is used to render a video frame to the target surface
    private FrameRenderer frameRenderer;
    /**
     * Created lazily in `prepareEGL` and unbound and released in `releaseEGL`.
     */
    private FrameBuffer frameBuffer;
    // Scale type for render image
    GLConstants.GLScaleType scaleType = GLConstants.GLScaleType.CENTER_CROP;
    // Rotate the video frame before rendering
    Rotation renderRotation = Rotation.NORMAL;
    // Whether to mirror video frame horizontally when render
    boolean horizontalMirror = false;
    // Whether to mirror video frame vertically when render
    boolean verticalMirror = false;
    // DisplayTarget to display video image
    DisplayTarget displayTarget;
    /**
     * Volatile because `renderFrame` reads it on the caller's thread while start and stop change
     * it on the render thread.
     */
    volatile boolean started = false;
    boolean firstFrameReceived = false;
    /**
     * Set when the display target changes and cleared after the next drawn frame has raised
     * `onRenderFirstFrameOnView`.
     */
    boolean firstFrameOnViewPending = false;
    VideoRenderListener renderListener;
    /**
     * Armed by `takeSnapshot` and consumed by the next `renderFrameInternal`; `stopInternal`
     * clears it without calling it.
     */
    TakeSnapshotListener snapshotListener;
    boolean tapToFocusEnabled = true;
    boolean zoomEnabled = true;
    /**
     * Size of the frame being rendered, or the capture real size from its metadata;
     * `showFocusViewInternal` maps taps against it.
     */
    final Size renderSize = new Size();
    /**
     * A single slot guarded by the object lock; only the latest bitmap waits here.
     */
    Bitmap pendingBitmap;
    /**
     * Updated from frame metadata and used to map tap positions back to capture coordinates.
     */
    Rotation captureRotation = Rotation.NORMAL;
    private final CustomHandler renderHandler;
    final RenderViewHelper viewRenderer;

    /**
     * 构造方法
     *
     * @param looper 执行线程的 loop
     */
    public VideoRenderer(Looper looper) {
        // Every Internal method runs on the thread of this looper.
        renderHandler = new CustomHandler(looper);
        viewRenderer = new RenderViewHelper(this);
    }

    /**
     * 启动渲染并设置渲染监听器
     */
    @Override
    public final void start(VideoRenderListener renderListener) {
        runOnRenderThread(() -> startInternal(renderListener));
    }

    /**
     * A repeated start is only logged, so the listener given the second time is ignored.
     */
    private void startInternal(VideoRenderListener renderListener) {
        LiteavLog.i(TAG, "Start");
        if (started) {
            LiteavLog.w(TAG, "renderer is started!");
            return;
        }
        started = true;
        this.renderListener = renderListener;
        if (displayTarget != null) {
            // Because the target is the same, nothing is hidden here, but the gesture hooks,
            // `showAll` and the helper's display target are applied again.
            setDisplayView(displayTarget, true);
        }
    }

    /**
     * 停止当前 View，可选清除最后一帧画面
     */
    @Override
    public final void stop(boolean clearLastFrame) {
        runOnRenderThread(() -> stopInternal(clearLastFrame));
    }

    /**
     * Surface, sizes and EGL are reset so that a later start rebuilds everything from the next
     * `onSurfaceChanged`.
     */
    private void stopInternal(boolean clearLastFrame) {
        LiteavLog.i(TAG, "Stop");
        if (!started) {
            LiteavLog.w(TAG, "renderer is not started!");
            return;
        }
        started = false;
        snapshotListener = null;
        viewRenderer.setDisplayTarget(null);
        if (displayTarget != null && clearLastFrame) {
            displayTarget.hideAll();
        }
        frameQueue.clear();
        // EGL is released before the Surface, because its window surface was built on that
        // Surface.
        releaseEGL();
        // Only a surface that was handed over with `releaseWithRenderer` is released here; a
        // surface the renderer does not own is only dropped.
        if (surfaceOwned && surface != null) {
            surface.release();
            surfaceOwned = false;
        }
        surface = null;
        surfaceSize.height = 0;
        surfaceSize.width = 0;
        renderSize.width = 0;
        renderSize.height = 0;
        firstFrameReceived = false;
    }

    /**
     * 设置此播放窗口的显示 View
     *
     * @param displayTarget  播放窗口的显示 View
     * @param clearLastImage 切换 View 时是否隐藏原 View 的画面
     */
    @Override
    public final void setDisplayView(DisplayTarget displayTarget, boolean clearLastImage) {
        runOnRenderThread(() -> setDisplayViewInternal(displayTarget, clearLastImage));
    }

    /**
     * Targets are compared with `CommonUtil.equals`, so setting the same target again hides
     * nothing and does not re-arm the first-frame callback.
     */
    private void setDisplayViewInternal(DisplayTarget displayTarget, boolean clearLastImage) {
        LiteavLog.i(TAG, "setDisplayView=" + displayTarget + ",clearLastImage=" + clearLastImage);
        boolean sameTarget = CommonUtil.equals(this.displayTarget, displayTarget);
        if (!sameTarget) {
            firstFrameOnViewPending = true;
        }
        if (clearLastImage && !sameTarget) {
            if (this.displayTarget != null) {
                this.displayTarget.hideAll();
            }
        }
        this.displayTarget = displayTarget;
        // Gesture flags stored while no view was attached are applied to the new view here.
        if (displayTarget != null && getDisplayView() != null) {
            applyTouchToFocus(tapToFocusEnabled);
            applyZoomEnabled(zoomEnabled);
        }
        if (displayTarget != null) {
            displayTarget.showAll();
        }
        viewRenderer.setDisplayTarget(displayTarget);
    }

    /**
     * 截取当前的最后一帧图片
     */
    @Override
    public final void takeSnapshot(TakeSnapshotListener listener) {
        runOnRenderThread(() -> takeSnapshotInternal(listener));
    }

    /**
     * Only stores the listener, and the read-back happens during the next rendered frame. A second
     * call before that frame replaces the first listener, which is then never called.
     */
    private void takeSnapshotInternal(TakeSnapshotListener listener) {
        LiteavLog.i(TAG, "takeSnapshot ");
        snapshotListener = listener;
    }

    @Override
    public final void onTapToFocus(int x, int y, int viewWidth, int viewHeight) {
        runOnRenderThread(() -> showFocusViewInternal(x, y, viewWidth, viewHeight));
    }

    /**
     * The tap is always mapped with CENTER_CROP and `captureRotation`, whatever the current
     * `scaleType`, and the mapped point goes to the listener. The raw view coordinates go to the
     * focus indicator.
     */
    private void showFocusViewInternal(int x, int y, int viewWidth, int viewHeight) {
        if (!tapToFocusEnabled) {
            return;
        }
        // 将 View 上的点击位置映射回采集画面的坐标
        Point point = OpenGlUtils.reverseMappingPoint(GLConstants.GLScaleType.CENTER_CROP, captureRotation,
                new Point(x, y), new Size(viewWidth, viewHeight), renderSize);
        if (renderListener != null) {
            renderListener.onFocusAtPoint(point.x, point.y, viewWidth, viewHeight);
        }
        final TXCloudVideoView view = getDisplayView();

        if (view == null) {
            LiteavLog.e(TAG, "showFocusViewInternal mDisplayTarget is null.");
            return;
        }

        try {
            // `showFocusView` is reached by reflection; any failure, such as a missing method, is
            // only logged.
            Method method = TXCloudVideoView.class
                    .getDeclaredMethod("showFocusView",
                            int.class, int.class, int.class, int.class);

            method.setAccessible(true);

            method.invoke(view, x, y, viewWidth, viewHeight);
        } catch (Exception e) {
            LiteavLog.e(TAG, "showFocusViewInternal Exception:" + e);
        }
    }

    @Override
    public final void onZoom(float scaleRatio) {
        runOnRenderThread(() -> zoomInternal(scaleRatio));
    }

    /**
     * Forwards the ratio unchanged, and only while zoom gestures are enabled.
     */
    private void zoomInternal(float scaleRatio) {
        if (!zoomEnabled) {
            return;
        }
        if (renderListener != null) {
            renderListener.onZoom(scaleRatio);
        }
    }

    /**
     * 是否支持轻触对焦
     */
    @Override
    public final void enableTapToFocusGesture(boolean enabled) {
        runOnRenderThread(() -> enableTapToFocusGestureInternal(enabled));
    }

    /**
     * The flag is stored even without a view, and `setDisplayViewInternal` applies it once a view
     * is attached.
     */
    private void enableTapToFocusGestureInternal(boolean enabled) {
        LiteavLog.i(TAG, "enableTapToFocusGesture enable:".concat(String.valueOf(enabled)));
        if (getDisplayView() != null) {
            applyTouchToFocus(enabled);
        }
        tapToFocusEnabled = enabled;
    }

    /**
     * 是否支持双指缩放手势
     */
    @Override
    public final void enableZoomGesture(boolean enabled) {
        runOnRenderThread(() -> enableZoomGestureInternal(enabled));
    }

    private void enableZoomGestureInternal(boolean enabled) {
        LiteavLog.i(TAG, "enableZoomGesture enable:".concat(String.valueOf(enabled)));
        if (getDisplayView() != null) {
            applyZoomEnabled(enabled);
        }
        zoomEnabled = enabled;
    }

    // 设置视频填充模式
    @Override
    public final void setScaleType(GLConstants.GLScaleType scaleType) {
        runOnRenderThread(() -> setScaleTypeInternal(scaleType));
    }

    /**
     * Takes effect from the next drawn frame.
     */
    private void setScaleTypeInternal(GLConstants.GLScaleType scaleType) {
        LiteavLog.i(TAG, "setScaleType ".concat(String.valueOf(scaleType)));
        this.scaleType = scaleType;
    }

    // 设置视频旋转角度
    @Override
    public final void setRenderRotation(Rotation rotation) {
        runOnRenderThread(() -> setRenderRotationInternal(rotation));
    }

    private void setRenderRotationInternal(Rotation rotation) {
        // The new value may be overwritten by the metadata of the next frame in
        // `renderFrameInternal`.
        if (renderRotation != rotation) {
            LiteavLog.i(TAG, "setRenderRotation ".concat(String.valueOf(rotation)));
        }
        renderRotation = rotation;
    }

    // 设置视频水平镜像
    @Override
    public final void setHorizontalMirror(boolean mirror) {
        runOnRenderThread(() -> setHorizontalMirrorInternal(mirror));
    }

    private void setHorizontalMirrorInternal(boolean mirror) {
        if (horizontalMirror != mirror) {
            LiteavLog.i(TAG, "setHorizontalMirror ".concat(String.valueOf(mirror)));
        }
        horizontalMirror = mirror;
    }

    // 设置视频垂直镜像
    @Override
    public final void setVerticalMirror(boolean verticalMirror) {
        runOnRenderThread(() -> setVerticalMirrorInternal(verticalMirror));
    }

    private void setVerticalMirrorInternal(boolean verticalMirror) {
        if (this.verticalMirror != verticalMirror) {
            LiteavLog.i(TAG, "setVerticalMirror ".concat(String.valueOf(verticalMirror)));
        }
        this.verticalMirror = verticalMirror;
    }

    /**
     * Runs on the caller's thread: frames are dropped while stopped, and each accepted frame adds
     * one queue entry and one posted poll.
     */
    @Override
    public final void renderFrame(PixelFrame frame) {
        if (!started) {
            return;
        }

        if (frame == null) {
            LiteavLog.w(TAG, "renderFrame pixelFrame is null!");
            return;
        }
        if (!firstFrameReceived) {
            firstFrameReceived = true;
            LiteavLog.d(TAG, "VideoRender receive first frame!");
        }

        frame.getGLContext();

        frameQueue.offer(frame);
        runOnRenderThread(this::renderFrameInternal);
    }

    /**
     * Order per frame: read size and metadata, make the context current, draw, read back any
     * snapshot before `swapBuffers`, present, notify, then release the frame.
     */
    private void renderFrameInternal() {
        PixelFrame frame = frameQueue.poll();
        if (frame == null) {
            LiteavLog.d(TAG, "renderFrameInternal pixelFrame is null!");
            return;
        }
        // Defaults to the frame size; with metadata, the capture real size replaces it. For
        // example, a 720x1280 frame whose metadata reports 1080x1920 gives renderSize 1080x1920.
        renderSize.width = frame.getWidth();
        renderSize.height = frame.getHeight();
        FrameMetaData metaData = frame.getMetaData();
        if (metaData != null) {
            // Per-frame metadata overrides values set through `setRenderRotation` and the mirror
            // setters.
            renderRotation = metaData.getRenderRotation();
            horizontalMirror = metaData.isRenderMirrorHorizontal();
            verticalMirror = metaData.isRenderMirrorVertical();
            renderSize.width = metaData.getCaptureRealSize().width;
            renderSize.height = metaData.getCaptureRealSize().height;
            captureRotation = Rotation.fromValue(metaData.getCaptureRotation());
        }
        // Without a surface or a working context the frame is released and skipped.
        if (!prepareEGL(frame)) {
            frame.release();
            return;
        }
        OpenGlUtils.glViewport(0, 0, surfaceSize.width, surfaceSize.height);
        drawFrame(frame, horizontalMirror, verticalMirror, renderRotation, scaleType, true);

        if (snapshotListener != null) {
            // Binds framebuffer 0, the window surface, so `glReadPixels` reads what was just drawn
            // to the screen. It runs before `swapBuffers`, because EGL does not keep back-buffer
            // contents after a swap.
            OpenGlUtils.bindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int width = surfaceSize.width;
            int height = surfaceSize.height;
            TakeSnapshotListener listener = snapshotListener;
            if (listener != null) {
                snapshotListener = null;
                // Four bytes per RGBA pixel, for example 1280x720 gives 1280*720*4 = 3,686,400
                // bytes.
                int size = width * height * 4;
                ByteBuffer buffer = null;
                try {
                    buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
                    ((Buffer) buffer).position(0);
                } catch (Throwable e) {
                    LiteavLog.e(TAG, "can't alloc buffer, size: " + size);
                    listener.onComplete(null);
                    buffer = null;
                }
                if (buffer != null) {
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                    // The filled buffer passes to the main thread, where SnapshotTask adds the
                    // view transform.
                    mainHandler.post(SnapshotTask.create(this, viewRenderer, buffer, width, height, listener));
                }
            }
        }

        swapBuffers();
        if (renderListener != null) {
            renderListener.onRenderFrame(frame);
        }
        // Fires once after each display target change, with the surface size.
        if (firstFrameOnViewPending) {
            if (renderListener != null) {
                renderListener.onRenderFirstFrameOnView(surfaceSize.width, surfaceSize.height);
            }
            firstFrameOnViewPending = false;
        }
        frame.release();
    }

    /**
     * Calls the view's `setTouchToFocusEnabled` by reflection, registering this renderer as the
     * tap listener when enabled and passing null when disabled. Failures are only logged.
     */
    private void applyTouchToFocus(final boolean tapToFocusEnabled) {
        final TXCloudVideoView view = getDisplayView();

        if (view == null) {
            LiteavLog.e(TAG, "setTouchToFocusEnableInternal mDisplayTarget is null.");
            return;
        }

        try {
            Method method = TXCloudVideoView.class
                    .getDeclaredMethod("setTouchToFocusEnabled",
                            boolean.class, TapToFocusListener.class);

            method.setAccessible(true);

            method.invoke(view, tapToFocusEnabled, tapToFocusEnabled ? this : null);
        } catch (Exception e) {
            LiteavLog.e(TAG, "setTouchToFocusEnableInternal Exception:" + e);
        }
    }

    /**
     * The same reflective pattern through `setZoomEnabled`, registering this renderer as the zoom
     * listener when enabled.
     */
    private void applyZoomEnabled(final boolean zoomEnabled) {
        final TXCloudVideoView view = getDisplayView();

        if (view == null) {
            LiteavLog.e(TAG, "setZoomEnabledInternal mDisplayTarget is null.");
            return;
        }

        try {
            Method method = TXCloudVideoView.class
                    .getDeclaredMethod("setZoomEnabled",
                            boolean.class, ZoomListener.class);

            method.setAccessible(true);

            method.invoke(view, zoomEnabled, zoomEnabled ? this : null);
        } catch (Exception e) {
            LiteavLog.e(TAG, "setZoomEnabledInternal Exception:" + e);
        }
    }

    final TXCloudVideoView getDisplayView() {
        if (displayTarget == null) {
            return null;
        }
        return displayTarget.getTXCloudVideoView();
    }

    /**
     * Runs inline when already on the render looper, so nested Internal calls run at once and in
     * order. From any other thread the runnable is posted and runs later.
     */
    private void runOnRenderThread(Runnable runnable) {
        if (Looper.myLooper() == renderHandler.getLooper()) {
            runnable.run();
        } else {
            renderHandler.post(runnable);
        }
    }

    /**
     * Does nothing without a context. The context is made current so GL objects can be deleted,
     * and teardown goes on even if that fails.
     */
    final void releaseEGL() {
        if (eglCore == null) {
            return;
        }

        LiteavLog.i(TAG, "uninitializeEGL %d %d*%d", surface != null ? surface.hashCode() : 0, surfaceSize.width,
                surfaceSize.height);

        try {
            eglCore.makeCurrent();
        } catch (EGLException e) {
            LiteavLog.e(TAG, "uninitializeEGL EGLCore makeCurrent failed.".concat(String.valueOf(e)));
        }

        if (frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }

        frameCache.uninitialize();

        if (frameBuffer != null) {
            frameBuffer.unbind();
            frameBuffer.release();
            frameBuffer = null;
        }

        EGLCore.destroy(eglCore);
        eglCore = null;
    }

    /**
     * Returns true only with a current context. For example, a frame whose shared context differs
     * from `glContext` tears down and rebuilds EGL on the same surface. A null shared context
     * keeps an existing core, and with no surface `eglCore` stays null, so the frame is skipped.
     */
    private boolean prepareEGL(final PixelFrame frame) {
        Object sharedContext = frame.getGLContext();
        boolean needInitializeEGL = eglCore == null || (sharedContext != null
                && !CommonUtil.equals(glContext, sharedContext));
        if (needInitializeEGL) {
            releaseEGL();
            // If the shared context changes, should release the context holds before
            sharedContext = frame.getGLContext();
            if (surface != null) {
                try {
                    LiteavLog.i(TAG, "initializeEGL surface = " + surface + " ,mSurfaceSize = " + surfaceSize);
                    eglCore = new EGLCore();
                    eglCore.initialize(sharedContext, surface, surfaceSize.width, surfaceSize.height);

                    glContext = sharedContext;
                    eglCore.makeCurrent();

                    // `releaseEGL` has just nulled the renderer, so a new one is made at the
                    // current surface size on each rebuild.
                    if (frameRenderer == null) {
                        frameRenderer = new FrameRenderer(surfaceSize.width, surfaceSize.height);
                    }

                    if (frameBuffer == null) {
                        frameBuffer = new FrameBuffer();
                    }
                    frameCache.initialize();
                } catch (EGLException e) {
                    LiteavLog.e(TAG, "initializeEGL failed.", e);
                    EGLCore.destroy(eglCore);
                    eglCore = null;
                }
            }
        }

        if (eglCore == null) {
            return false;
        }

        try {
            // Made current for every frame, because the GL calls that follow need this context on
            // this thread.
            eglCore.makeCurrent();
        } catch (EGLException e) {
            LiteavLog.e(TAG, "EGLCore makeCurrent failed.".concat(String.valueOf(e)));
            return false;
        }

        return true;
    }

    /**
     * Callers reach this only after `prepareEGL` returned true, so `eglCore` is set; a failed swap
     * is only logged.
     */
    final void swapBuffers() {
        try {
            eglCore.swapBuffers();
        } catch (EGLException e) {
            LiteavLog.e(TAG, "EGLCore swapBuffers failed.".concat(String.valueOf(e)));
        }
    }

    /**
     * Combines the frame's own orientation with the render settings in a copy, so the caller's
     * frame is left unchanged.
     */
    final void drawFrame(final PixelFrame frame,
                         final boolean horizontalMirror, final boolean verticalMirror,
                         final Rotation renderRotation,
                         final GLConstants.GLScaleType scaleType,
                         final boolean notifyListener) {
        PixelFrame modifiedFrame = new PixelFrame(frame);

        // Rotations add modulo 360, for example a frame at 90 with a render rotation of 270 gives
        // 0.
        modifiedFrame.setRotation(Rotation.fromValue(
                (frame.getRotation().mValue + renderRotation.mValue) % 360));
        if (horizontalMirror) {
            modifiedFrame.setMirrorHorizontal(!modifiedFrame.isMirrorHorizontal());
        }

        if (verticalMirror) {
            modifiedFrame.setMirrorVertical(!modifiedFrame.isMirrorVertical());
        }

        // Width and height swap only for a render rotation of 90 or 270, so a 1280x720 frame drawn
        // at 90 is treated as 720x1280.
        if (renderRotation == Rotation.ROTATION_90 || renderRotation == Rotation.ROTATION_270) {
            int w = modifiedFrame.getWidth();
            modifiedFrame.setWidth(modifiedFrame.getHeight());
            modifiedFrame.setHeight(w);
        }

        // The vertical mirror is always toggled, and a total rotation of 90 or 270 is shifted by
        // 180. A total of 90 therefore becomes 270, while 0 and 180 stay as they are.
        modifiedFrame.setMirrorVertical(!modifiedFrame.isMirrorVertical());
        if (modifiedFrame.getRotation() != Rotation.NORMAL
                && modifiedFrame.getRotation() != Rotation.ROTATION_180) {
            modifiedFrame.setRotation(Rotation.fromValue((modifiedFrame.getRotation().mValue
                    + Rotation.ROTATION_180.mValue) % 360));
        }

        // A surface from a TextureView is always filled completely
        if (surfaceFromTextureView) {
            frameRenderer.renderFrame(modifiedFrame, GLConstants.GLScaleType.FILL, null);
        } else {
            frameRenderer.renderFrame(modifiedFrame, scaleType, null);
        }

        // Only frames from `renderFrame` pass true, so drawn bitmaps do not change the size the
        // view helper uses; the field `scaleType` is passed, not the parameter.
        if (notifyListener) {
            viewRenderer.updateFrameSize(this.scaleType, modifiedFrame.getWidth(), modifiedFrame.getHeight());
        }
    }

    /**
     * EGL is released first, and the next `prepareEGL` builds a new context on the new surface.
     * The old surface is released only when asked to and when it is a different object.
     */
    private void setRenderSurface(Surface surface, int width, int height,
                                  boolean needReleaseExistSurface) {
        releaseEGL();
        if (needReleaseExistSurface && this.surface != null && this.surface != surface) {
            this.surface.release();
        }

        this.surface = surface;
        this.surfaceSize.height = height;
        this.surfaceSize.width = width;

        // Surface destruction passes 0x0, so the listener also sees the target go away.
        if (renderListener != null) {
            renderListener.onRenderTargetSizeChanged(width, height);
        }
    }

    @Override
    public final void onSurfaceChanged(Surface surface, int width, int height,
                                       boolean releaseWithRenderer, boolean isFromTextureView) {
        runOnRenderThread(() -> onSurfaceChangedInternal(surface, width, height, isFromTextureView,
                releaseWithRenderer));
    }

    private void onSurfaceChangedInternal(Surface surface, int width, int height,
                                          boolean isFromTextureView, boolean releaseWithRenderer) {
        LiteavLog.i(TAG, "onSurfaceChanged %s size: %dx%d, old_surface: %s, isSurfaceFromTextureView: %b",
                surface, width, height, this.surface, isFromTextureView);
        // The same surface at the same size is ignored, which keeps the EGL context.
        if (this.surface == surface && width == surfaceSize.width && height == surfaceSize.height) {
            LiteavLog.d(TAG, "setDisplaySurface same surface!");
            return;
        }
        // The old surface is released according to the ownership recorded when it arrived, and the
        // new surface's ownership is stored only afterwards.
        setRenderSurface(surface, width, height, surfaceOwned);
        surfaceOwned = releaseWithRenderer;
        surfaceFromTextureView = isFromTextureView;
    }

    /**
     * Runs on the caller's thread. Two calls before the render thread runs leave only the second
     * bitmap, which the first posted task draws, while the second task finds the slot empty and
     * returns.
     */
    @Override
    public final void onDrawBitmap(Bitmap bitmap) {
        exchangePendingBitmap(bitmap);
        runOnRenderThread(this::renderBitmapInternal);
    }

    private void renderBitmapInternal() {
        Bitmap bitmap = exchangePendingBitmap(null);
        if (bitmap == null) {
            return;
        }
        PixelFrame frame = PixelFrame.createFromBitmap(bitmap);
        if (!prepareEGL(frame)) {
            frame.release();
            return;
        }
        OpenGlUtils.glViewport(0, 0, surfaceSize.width, surfaceSize.height);
        // Bitmaps are drawn without mirror or rotation, do not notify the view helper and cannot
        // satisfy a pending snapshot.
        drawFrame(frame, false, false, Rotation.NORMAL, scaleType, false);
        swapBuffers();
        frame.release();
    }

    /**
     * Swaps the slot under the object lock, because `onDrawBitmap` and the render thread both use
     * it.
     */
    private Bitmap exchangePendingBitmap(Bitmap newBitmap) {
        synchronized (this) {
            Bitmap oldBitmap = pendingBitmap;
            pendingBitmap = newBitmap;
            return oldBitmap;
        }
    }

    @Override
    public final void onSurfaceDestroy() {
        // Uses `runAndWait` instead of `runOnRenderThread`, unlike the other public methods.
        renderHandler.runAndWait(this::onSurfaceDestroyInternal);
    }

    private void onSurfaceDestroyInternal() {
        LiteavLog.i(TAG, "onSurfaceDestroy " + surface);
        // The current ownership flag is passed on, so an owned surface is released and the sizes
        // become 0x0.
        setRenderSurface(null, 0, 0, surfaceOwned);
    }

    /**
     * Any failure, including a bad buffer, reports null to the listener instead of throwing.
     */
    static void buildSnapshotBitmap(ByteBuffer buffer, int width, int height, Matrix matrix,
                                    TakeSnapshotListener listener) {
        try {
            ((Buffer) buffer).position(0);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            if (matrix == null) {
                matrix = new Matrix();
            }
            // 读出的像素行序与 Bitmap 相反，需要垂直翻转
            matrix.postScale(1.0F, -1.0F, width / 2.0F, height / 2.0F);
            listener.onComplete(BitmapUtils.transform(bitmap, matrix));
        } catch (Throwable e) {
            LiteavLog.e(TAG, "build snapshot bitmap failed.", e);
            listener.onComplete(null);
        }
    }
}
