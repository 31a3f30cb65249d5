/*
 * Adds vertical space around the second row of the four-column preview grid only. Positions 4 to 7
 * get a 10 px top margin and a bottom margin of 10% of the screen width, for example 108 px on a
 * 1080 px screen.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

    class PreviewItemDecoration(val activity: ThemePreviewActivity) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildLayoutPosition(view)
            val marginTop = 10
            val marginBottom: Int = (activity.dm.widthPixels * 0.1).toInt()
            if (itemPosition in 4..7) {
                outRect.set(0, marginTop, 0, marginBottom)
            }
        }
    }
