/*
 * Base for a queue whose items a worker takes one at a time. lock is the monitor that producers
 * and the worker share, and pending is the object handed in at construction. Subclasses define
 * what processing an item means.
 */
package app.worker;

import app.selectapps.SelectAppsController;

/**
 * The queue a WorkerThread (action 2) drains: items wait in pending under lock, and each one taken
 * is processed outside it. Producers link items into pending and notify the lock.
 */
public abstract class WorkQueue {
    public final Object lock = new Object();
    public final SelectAppsController pending;

    protected WorkQueue(SelectAppsController pending) {
        this.pending = pending;
    }

    /** Does the work of one item taken off the queue. */
    protected abstract void process(WorkItem item);

    /**
     * Static entry point so code outside a subclass can run the protected process on a given
     * queue; it only dispatches to that queue's override.
     */
    public static void process(WorkQueue queue, WorkItem item) {
        queue.process(item);
    }
}
