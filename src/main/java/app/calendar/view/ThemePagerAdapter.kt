/*
 * Supplies MineThemeFragment's pager with pages that are built lazily and cached in the fragment's
 * tabViews list. instantiateItem builds the view for an empty slot on first request, stores it so
 * later requests reuse it, and attaches it to the container. destroyItem only detaches the view,
 * so the cached instance survives being paged out of range.
 */
package app.calendar.view

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.welrovan.theme.R
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView

class ThemePagerAdapter(val owner: MineThemeFragment) : PagerAdapter() {

    override fun getCount(): Int {
        // Follows the fragment's slot list, which holds four entries once onCreateView has run.
        return owner.tabViews.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // Each page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == o
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        val views = owner.tabViews
        viewGroup.removeView(views[position] as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val views = owner.tabViews
        var view = views[position]
        if (view == null) {
            // 页面首次显示时才创建
            when (position) {
                0 -> {
                    val inflated = LayoutInflater.from(owner.getContext())
                        .inflate(R.layout.mine_theme_tab, container, false) as TabView
                    inflated.setThemePackage(owner.getThemeName())
                    inflated.onCreate(null)
                    inflated.refresh()
                    view = inflated
                }
                1 -> {
                    val wallpaperView = MineWallpaperView(owner.getContext(), null as AttributeSet?)
                    wallpaperView.onCreate(null)
                    view = wallpaperView
                }
                2 -> {
                    view = LayoutInflater.from(owner.getContext())
                        .inflate(R.layout.mine_wallpaper_list, container, false)
                    // The list found in the inflated layout is published on the fragment before it
                    // is configured. If the id is not found, the page is still shown without the
                    // setup.
                    owner.mineRecycler = view.findViewById(R.id.mine_wallpaper_list)
                    val recycler = owner.mineRecycler
                    if (recycler != null) {
                        recycler.isMinePage = true
                        recycler.enableFavorite = true
                        recycler.enableDelete = true
                        recycler.mode = 0
                        recycler.loadData()
                    }
                }
                else -> {
                    val iconPackView = MineIconPackView(owner.getContext())
                    iconPackView.setThemePackage(owner.getThemeName())
                    iconPackView.onCreate(null)
                    view = iconPackView
                }
            }
            // After this, a second instantiateItem for the same position skips creation and only
            // re-adds the cached view.
            views[position] = view
        }
        container.addView(view!!)
        return view
    }
}
