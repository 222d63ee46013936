/*
 * Takes a frame already read back from GL and finishes it into a snapshot on two threads.
 * VideoRenderer posts one SnapshotTask to its main-thread handler for each snapshot. `run` reads
 * the current TextureView transform there, then hands the pixel buffer, its size, that transform
 * and the listener to the renderer's task queue. On that queue, `buildSnapshotBitmap` turns them
 * into the bitmap delivered to the listener.
 */
package com.tencent.liteav.renderer;

import com.tencent.liteav.videobase.base.TakeSnapshotListener;
import com.tencent.liteav.videoconsumer.renderer.RenderViewHelper;

import android.graphics.Matrix;
import android.view.TextureView;

import java.nio.ByteBuffer;

/**
 * 截图任务
 */
final class SnapshotTask implements Runnable {
    private final VideoRenderer renderer;
    private final RenderViewHelper viewRenderer;
    private final ByteBuffer buffer;
    private final int width;
    private final int height;
    private final TakeSnapshotListener listener;

    private SnapshotTask(VideoRenderer renderer, RenderViewHelper viewRenderer,
                         ByteBuffer buffer, int width, int height, TakeSnapshotListener listener) {
        this.renderer = renderer;
        this.viewRenderer = viewRenderer;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /**
     * 创建截图任务
     *
     * @param renderer     视频渲染器
     * @param viewRenderer 显示 View 的辅助类
     * @param buffer       读出的像素数据
     * @param width        buffer 的宽度
     * @param height       buffer 的高度
     * @param listener     截图回调函数
     * @return 创建好的任务
     */
    public static Runnable create(VideoRenderer renderer, RenderViewHelper viewRenderer,
                                  ByteBuffer buffer, int width, int height,
                                  TakeSnapshotListener listener) {
        return new SnapshotTask(renderer, viewRenderer, buffer, width, height, listener);
    }

    @Override
    public void run() {
        // A view that is not a TextureView gives a null transform, and `buildSnapshotBitmap` then
        // starts from an identity matrix.
        final TextureView textureView = viewRenderer.getTextureView();
        // `getTransform` fills the new Matrix, so the task owns this copy, and the later
        // `postScale` changes only the copy and not the view's own transform.
        final Matrix transform = textureView == null ? null : textureView.getTransform(new Matrix());
        // The bitmap work is queued instead of done in `run`, so the main thread only reads the
        // transform.
        renderer.taskQueue.execute(() -> VideoRenderer.buildSnapshotBitmap(this.buffer, this.width,
                this.height, transform, this.listener));
    }
}
