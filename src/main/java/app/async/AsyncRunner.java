/*
 * Hands tasks to one shared cached pool, which reuses idle threads and adds threads when all are
 * busy.
 */
package app.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs short tasks off the main thread. */
public class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
