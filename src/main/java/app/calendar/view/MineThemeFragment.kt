/*
 * Shows four personal-content pages behind a tab bar and view pager. onCreate reads the current
 * theme package and registers a receiver for two data-change actions, which onDestroy unregisters.
 * onCreateView adds four tabs, fills tabViews with four empty slots and gives the pager a
 * ThemePagerAdapter, which creates each page the first time it is shown and stores it back into
 * its slot. onResume, onStart and onActivityResult reach pages by slot index, so each checks that
 * the slot is filled, or of the right type, before using it.
 */
package app.calendar.view

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.fragment.MineRegisterReceiver
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import databinding.MineThemeBinding

class MineThemeFragment : BaseFragment() {
    lateinit var binding: MineThemeBinding

    /**
     * ThemePagerAdapter sets this when it creates the page at position 2, so it stays null until
     * that page has been shown once.
     */
    @JvmField
    var mineRecycler: MineWallpaperRecyclerView? = null
    /**
     * Package name of the theme in use; onResume compares it with a fresh reading to detect a
     * theme change.
     */
    private lateinit var themeName: String
    private var themeReceiver: MineRegisterReceiver? = null
    /**
     * One slot per tab position, and the pager's page count is this list's size; a null slot means
     * that page has not been created yet.
     */
    val tabViews: ArrayList<View?> = ArrayList<View?>()

    fun getThemeName(): String {
        return themeName
    }

    /**
     * The pager moves with animation, and the tab bar's highlighted tab is set to the same index
     * so the two stay in step.
     */
    fun switchPage(i: Int) {
        binding.viewPager.setCurrentItem(i, true)
        binding.tabBar.setCurrentTab(i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val arrayList = this.tabViews
        // Only slot 1 can hold a MineWallpaperView, so a result is forwarded only after the user
        // has opened tab 1; before that the result goes no further than the base class.
        if (arrayList.size > 1 && arrayList[1] is MineWallpaperView) {
            (arrayList[1] as MineWallpaperView?)!!.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        themeName = ThemeHelper.getThemePackageName(context)
        this.themeReceiver = MineRegisterReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_mine_data_change")
        intentFilter.addAction("action_favorite_data_change")
        // A registration failure is printed and ignored so the fragment is still created;
        // onDestroy catches the error from unregistering a receiver that never registered.
        try {
            // Because the receiver is registered as not exported, other apps cannot deliver these
            // actions to it.
            ContextCompat.registerReceiver(
                requireContext(),
                themeReceiver!!,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.mine_theme,
            container,
            false
        )
        binding.tabBar.addTab(
            0,
            getString(R.string.mine_tab_themes),
            androidx.activity.result.PreviewResultCallback(this, 8)
        )
        binding.tabBar.addTab(
            1,
            getString(R.string.mine_tab_wallpapers),
            androidx.core.view.MineTabSwitchListener(this, 7)
        )
        binding.tabBar.addTab(
            2,
            getString(R.string.mine_tab_favorites),
            androidx.window.embedding.WrappedTargetCallback(this)
        )
        binding.tabBar.addTab(
            3,
            getString(R.string.mine_tab_icon_packs),
            androidx.window.embedding.SelectorCallback(this, 13)
        )
        binding.titleBar.visibility = View.GONE
        binding.bottomNavigation.visibility = View.GONE
        // 每个标签页占位，页面在 ThemePagerAdapter 中按需创建
        // A view built again starts from four empty slots, so its pager builds its own pages.
        tabViews.clear()
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)
        // The four slots are filled before the adapter is installed, because the adapter's page
        // count is read from tabViews.
        binding.tabBar.setCurrentTab(0)
        binding.tabBar.setupWithViewPager(binding.viewPager)
        binding.viewPager.setAdapter(ThemePagerAdapter(this))
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any error from unregistering is logged and ignored, so destruction always completes.
        try {
            themeReceiver?.let {
                requireContext().unregisterReceiver(it)
            }
        } catch (th: Throwable) {
            com.bumptech.glide.AppUtils.logIgnored(th)
        }
    }

    override fun onResume() {
        super.onResume()
        val themePackage = ThemeHelper.getThemePackageName(context)
        // Pages are told about the new theme only when it changed. Only slots 0 and 3 receive it,
        // and only if they have been created.
        if (getThemeName() != themePackage) {
            themeName = themePackage
            val arrayList = this.tabViews
            if (arrayList.size > 0 && arrayList[0] != null) {
                (arrayList[0] as TabView?)!!.setThemePackage(getThemeName())
            }
            if (arrayList.size > 3 && arrayList[3] != null) {
                (arrayList[3] as MineIconPackView?)!!.setThemePackage(getThemeName())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On each start, every page created so far that is a TabView is refreshed; null slots fail
        // the type check and are skipped.
        for (next in this.tabViews) {
            if (next is TabView) {
                next.refresh()
            }
        }
    }
}
