/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): runs tasks one after another, in order, on a thread of its own.
 */
package com.tencent.liteav.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
    private final ExecutorService executor;

    /**
     * @param priority the thread priority of the queue's thread (Thread.MIN_PRIORITY to
     *                 Thread.MAX_PRIORITY)
     */
    public TaskQueue(int priority) {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "TaskQueue");
            thread.setPriority(priority);
            // The queue has no shutdown call, so its thread must not keep the process alive.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
