/*
 * Sets a gap of 4 dp on every side, truncated to whole pixels. At density 2.625 that is 10 px, so
 * neighbouring items sit 20 px apart.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An even gap around each wallpaper of a grid. */
class WallpaperItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
