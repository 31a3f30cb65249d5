/*
 * Gives each grid cell its offsets, branching on the adapter's spanMode and on the cell's column.
 */
package app.frame

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration(private val adapter: FrameAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        // Splits the width left over by spanCount cells into spanCount+1 gaps; 1080 px with three
        // 291 px cells gives (1080-873)/4 = 51.
        val spacing: Int = (parent.measuredWidth - view.layoutParams.width * spanCount) / (spanCount+1)
        val column = position % spanCount

        when (adapter.spanMode) {
            1 -> {
                // In mode 1 only a left gap is set: 16 dp for the first item and 8 dp for the
                // rest.
                outRect.left = ((if (position == 0) 16f else 8f) * Resources.getSystem().displayMetrics.density).toInt()
            }
            2, 4, 8 -> {
                // Moves each cell from the start of its equal column slot to its evenly spaced
                // place; with the numbers above, columns 0, 1 and 2 get 51, 291+102-360 = 33, and
                // 582+153-720 = 15.
                outRect.left = view.layoutParams.width * column+spacing * (column + 1) - column * (parent.measuredWidth/spanCount)
                outRect.right = 0
                outRect.top = (8 * Resources.getSystem().displayMetrics.density).toInt()
                outRect.bottom = (8 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
    }
}
