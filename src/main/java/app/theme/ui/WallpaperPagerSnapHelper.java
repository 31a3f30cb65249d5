/*
 * Overrides findSnapView only to delegate to PagerSnapHelper, so it snaps one page at a time as
 * the base class does.
 */
package app.theme.ui;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperPagerSnapHelper extends PagerSnapHelper {
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return super.findSnapView(layoutManager);
    }
}
