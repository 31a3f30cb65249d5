/*
 * A horizontal row of equal-width tabs, each a RippleView around a centred title, with a map from
 * tab view to page index. setupWithViewPager must run after every addTab call, since it gives
 * click handlers only to tabs already in the map. setCurrentTab recolours the titles by child
 * position.
 */
package app.calendar.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.clicklistener.ClickHandler
import app.notification.TabPageSwitcher
import app.theme.ui.RippleCompleteListener
import com.welrovan.theme.store.RippleView

/** A row of tabs over a ViewPager; the current tab's title is shown in the accent colour. */
class TabBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tabIndexes = HashMap<android.view.View, Int>()

    /** Adds the tab for page index; a tap moves the pager there, then tells the listener. */
    fun addTab(index: Int, title: String, listener: RippleCompleteListener) {
        val tab = RippleView(context, null)
        tab.addView(TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
        })
        tabIndexes[tab] = index
        tab.completeListener = listener
        // Inserting at index ties child position to page index, which setCurrentTab relies on.
        // index must not exceed the current tab count, or addView throws.
        addView(tab, index, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setCurrentTab(index: Int) {
        for (i in 0 until childCount) {
            // Every child must be a RippleView whose first child is the title, as addTab builds
            // them.
            val title = (getChildAt(i) as RippleView).getChildAt(0) as TextView
            title.setTextColor(if (i == index) Color.rgb(0x1E, 0x88, 0xE5) else Color.DKGRAY)
        }
    }

    /** A tap on a tab moves the pager to its page (ClickHandler 3). */
    fun setupWithViewPager(viewPager: ViewPager) {
        val switcher = TabPageSwitcher(viewPager, tabIndexes)
        for (tab in tabIndexes.keys) tab.setOnClickListener(ClickHandler(switcher, 3))
    }
}
