/*
 * On every page selection, recolours the owner's tab titles through setCurrentTab using the
 * selected position.
 */
package app.calendar.view

import androidx.viewpager.widget.ViewPager

/** Keeps the "Mine" tab bar on the page swiped to. */
class PageChangeListener(private val owner: MineThemeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        owner.binding.tabBar.setCurrentTab(position)
    }
}
