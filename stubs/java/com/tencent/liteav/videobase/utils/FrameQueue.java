/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): a thread-safe first-in first-out queue of frames.
 */
package com.tencent.liteav.videobase.utils;

import com.tencent.liteav.videobase.frame.PixelFrame;

import java.util.concurrent.ConcurrentLinkedQueue;

public class FrameQueue {
    private final ConcurrentLinkedQueue<PixelFrame> frames = new ConcurrentLinkedQueue<>();

    public void offer(PixelFrame frame) {
        frames.offer(frame);
    }

    /**
     * @return the oldest frame, or null when the queue is empty
     */
    public PixelFrame poll() {
        return frames.poll();
    }

    /**
     * Takes out and releases every frame still waiting.
     */
    public void clear() {
        PixelFrame frame;
        while ((frame = frames.poll()) != null) {
            frame.release();
        }
    }
}
