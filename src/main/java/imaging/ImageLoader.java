/*
 * Sends image tasks to one static background thread, so they run one at a time in the order given.
 * The executor is never shut down.
 */
package imaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs image work (which may block) off the main thread. */
public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ImageLoader() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
