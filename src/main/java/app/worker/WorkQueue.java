package app.worker;

import app.notification.WorkerThread;
import app.selectapps.SelectAppsController;

/** Runs posted tasks in order on its own worker thread. */
public class WorkQueue {
    public final Object lock = new Object();
    public final SelectAppsController pending = new SelectAppsController();

    public WorkQueue() {
        new WorkerThread(this, 2).start();
    }

    /** Appends the task and wakes the worker. */
    public void post(Runnable task) {
        synchronized (lock) {
            WorkItem item = new WorkItem(task);
            if (pending.head == null) {
                pending.head = item;
            } else {
                WorkItem last = pending.head;
                while (last.next != null) {
                    last = last.next;
                }
                last.next = item;
            }
            lock.notify();
        }
    }

    public static void process(WorkQueue queue, WorkItem item) {
        item.task.run();
    }
}
