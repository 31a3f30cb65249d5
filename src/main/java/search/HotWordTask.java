/*
 * Keeps the context and the activity that the hot-word load needs, both typed as Object.
 */
package search;

/** Loads the search screen's hot words from the cache. */
public class HotWordTask {
    public final Object context;
    public final Object activity;

    public HotWordTask(Object context, Object activity) {
        this.context = context;
        this.activity = activity;
    }
}
