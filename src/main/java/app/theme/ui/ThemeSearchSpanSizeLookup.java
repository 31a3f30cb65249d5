/*
 * Gives the grid cell at position results.size(), just past the last result, two spans and every
 * other cell one; with 10 results, position 10 spans 2.
 */
package app.theme.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class ThemeSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeSearchMainActivity activity;

    public ThemeSearchSpanSizeLookup(ThemeSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return position == activity.results.size() ? 2 : 1;
    }
}
