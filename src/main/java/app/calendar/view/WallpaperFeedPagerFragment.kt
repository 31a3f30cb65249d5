/*
 * Hosts the online wallpaper feed as the single page of a tab bar and view pager, with extra
 * header buttons. onCreate loads the wallpaper config and registers a receiver for the custom
 * action in the IntentFilter, and onDestroy unregisters it. Each onCreateView builds a new feed
 * view and pager, and the next onStart starts that feed's first load through the firstPageShown
 * flag. The fragment is its own page-change listener, so it keeps currentPage, the pager position
 * and the tab selection in step.
 */
package app.calendar.view

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.iconedit.ActionClickListener
import app.notification.ViewListAdapter
import app.ui.actions.DispatchingClickListener
import com.welrovan.theme.R
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.fragment.WallpaperInitReceiver
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.WallpaperFeedPagerBinding

/**
 * Wallpaper fragment that shows the online [WallpaperFeedView] as the single page of a tabbed pager.
 */
class WallpaperFeedPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private val pages: ArrayList<View> = ArrayList<View>()
    /**
     * Set to true by each onCreateView and cleared by the following onStart once it has loaded the
     * new feed view.
     */
    private var firstPageShown = true

    lateinit var binding: WallpaperFeedPagerBinding

    /**
     * Index of the selected page; with a single page it is reset to 0 on every view build.
     */
    var currentPage = 0

    private lateinit var receiver: BroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WpaperConfigService.loadConfig(context)
        receiver = WallpaperInitReceiver(this)
        val context = context
        // With no attached context the registration is skipped. onDestroy then catches the error
        // from unregistering a receiver that was never registered.
        context?.let {
            ContextCompat.registerReceiver(
                it, receiver, IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.wallpaper_feed_pager, container, false
        )

        // The feed view has no attributes and is the only page. Its data is loaded in onStart, not
        // here, once for each view built.
        feedView = WallpaperFeedView(requireContext(), null)
        feedView.onCreate(null)
        firstPageShown = true

        // Clears the hosting activity's window background; nothing in this fragment sets it back.
        activity?.window?.setBackgroundDrawable(null)
        // pages is a field, so without clearing it a rebuilt view would get the old feed view as
        // an extra page.
        pages.clear()
        pages.add(feedView)
        binding.tabBar.addTab(
            0,
            getString(R.string.store_tab_wallpaper),
            androidx.window.embedding.SelectorCallback(this, 14)
        )
        currentPage = 0

        binding.viewPager.adapter = ViewListAdapter(pages)
        binding.viewPager.currentItem = currentPage
        binding.tabBar.setCurrentTab(currentPage)
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabBar.setupWithViewPager(binding.viewPager)
        var packageName = context?.packageName
        // The 3D wallpaper button is set up only when the app's package name matches one of these
        // four. For any other package it keeps its layout visibility and gets no click listener.
        if (("launcher.pie.launcher" == packageName) || ("launcher.mi.launcher" == packageName) || ("launcher.note10.launcher" == packageName) || ("launcher.d3d.launcher" == packageName)) {
            binding.wallpaper3dButton.visibility = View.VISIBLE
            // With type 1, ActionClickListener sends an open_wallpaper3d broadcast that is limited
            // to this package name.
            binding.wallpaper3dButton.setOnClickListener(
                ActionClickListener(
                    1,
                    packageName,
                    this
                )
            )

        }
        binding.moreButton.setOnClickListener(
            DispatchingClickListener(
                this,
                14
            )
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A null context skips the call, and any error from unregistering is discarded.
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // The equality check means a position that is reported again leaves the pager and tab bar
        // untouched.
        if (currentPage != position) {
            currentPage = position
            binding.viewPager.currentItem = currentPage
            binding.tabBar.setCurrentTab(currentPage)
        }
    }

    /**
     * The load runs on start rather than in onCreateView, so a new feed view is loaded once the
     * fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // firstPageShown makes loadData run on the first onStart of each feed view only. Later
        // starts keep the feed that is already loaded.
        if (firstPageShown) {
            feedView.loadData()
            firstPageShown = false
        }
    }

    lateinit var feedView: WallpaperFeedView
}
