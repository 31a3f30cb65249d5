/*
 * Sets the spacing around the cells of a two-column grid. Outer edges get the full activity
 * spacing, while inner edges and the gaps between rows get half of it. The first row gets no top
 * margin, and the last two positions get a 100dp bottom margin.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import utils.DensityUtils

    class DetailItemDecoration(val activity: ThemeDetailActivity, val adapter: ThemeDetailFragment) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            val marginDefault = activity.spacing / 2
            // The last two positions are the bottom row of a full grid. For example, with 7 items,
            // positions 5 and 6 both get 100dp of bottom space.
            val marginBottom = if (itemPosition == activity.items.size - 1 || itemPosition == (activity.items.size - 2)) {
                DensityUtils.dpToPx(adapter.context, 100f)
            } else {
                marginDefault
            }
            // Even positions form the left column. For example, with a spacing of 20 and more than
            // 4 items, position 2 gets the rect (20, 10, 10, 10).
            if (itemPosition % 2 == 0) {
                outRect.set(activity.spacing, if (itemPosition < 2) 0 else marginDefault, marginDefault, marginBottom)
            } else {
                outRect.set(marginDefault, if (itemPosition < 2) 0 else marginDefault, activity.spacing, marginBottom)
            }
        }
    }
