/*
 * Lays RecyclerView items out seven per row, and returning false from canScrollVertically stops
 * the RecyclerView itself from scrolling vertically.
 */
package launcher;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

// Seven-column grid that never scrolls vertically
public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(Context context) {
        // A span count of 7 puts item i in column i % 7, matching the column rule in
        // CalendarAdapter.
        super(context, 7);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
