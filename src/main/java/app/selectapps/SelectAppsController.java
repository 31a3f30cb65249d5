/*
 * A mutable holder whose public head field any caller may read or replace.
 */
package app.selectapps;

import app.worker.WorkItem;

/** Holds the head of a WorkQueue's list. */
public class SelectAppsController {
    public WorkItem head;
}
