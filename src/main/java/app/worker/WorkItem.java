package app.worker;

/** One queued task of a WorkQueue, linked to the next. */
public class WorkItem {
    public WorkItem next;
    public final Runnable task;

    public WorkItem(Runnable task) {
        this.task = task;
    }
}
