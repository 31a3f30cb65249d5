/*
 * Holds a free-style layout's app strings, its pattern and an opaque custom-data object; the item
 * count is the list's size, and getCustomData returns whatever customData holds.
 */
package freestyle;

import java.util.ArrayList;

/** The cells of a free-style layout: one per placed app, arranged by pattern. */
public class FreeStyleAdapter implements FreeStyleCustomData {
    public int pattern;
    public final ArrayList<String> apps;
    public Object customData;

    public FreeStyleAdapter(ArrayList<String> apps) {
        // The list is kept, not copied, so later changes to it change getItemCount.
        this.apps = apps;
    }

    @Override
    public Object getCustomData() {
        return customData;
    }

    public int getItemCount() {
        return apps.size();
    }
}
