/*
 * Queues tasks on one shared background thread, so they run in the order given and never overlap.
 */
package app.scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work, one task at a time. */
public final class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void schedule(Runnable task) {
        EXECUTOR.execute(task);
    }
}
