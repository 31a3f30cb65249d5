/*
 * A pager adapter whose pages are the given views themselves. Each view is its own key: it is
 * added to the container when the pager asks for its position and removed when the pager drops it.
 */
package app.notification

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pager adapter over ready-made page views. */
class ViewListAdapter(private val views: ArrayList<View>) : PagerAdapter() {
    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }
}
