/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): a Handler that can also run a task and wait for it.
 */
package com.tencent.liteav.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class CustomHandler extends Handler {
    public CustomHandler(Looper looper) {
        super(looper);
    }

    /**
     * Runs the task on this handler's looper and returns once it is done. On that looper's own
     * thread it runs inline, so it cannot wait on itself.
     */
    public void runAndWait(Runnable runnable) {
        if (Looper.myLooper() == getLooper()) {
            runnable.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        boolean posted = post(() -> {
            try {
                runnable.run();
            } finally {
                done.countDown();
            }
        });
        if (!posted) {
            return;
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
