/*
 * Runs tasks on one app-wide cached thread pool. It reuses idle threads and starts a new one
 * whenever all are busy, so a task never waits in a queue.
 */
package com.android.wallpaper.module;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background thread pool.
 */
public final class BackgroundExecutor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
