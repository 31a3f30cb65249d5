/*
 * A node of a singly linked queue; next points to the item queued after this one.
 */
package app.worker;

/** One queued item of a WorkQueue, linked to the next. */
public class WorkItem {
    public WorkItem next;
}
