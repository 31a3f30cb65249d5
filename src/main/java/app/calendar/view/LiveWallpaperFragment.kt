/*
 * Builds a single-page tabbed screen that shows a live wallpaper feed. Each call to onCreateView
 * creates a new feed view, adds one tab, links the tab bar to the pager and starts the feed's
 * loading before the feed becomes the adapter's only page.
 */
package app.calendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.notification.ViewListAdapter
import com.welrovan.theme.R
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import databinding.LiveWallpaperBinding

class LiveWallpaperFragment : BaseFragment() {
    lateinit var binding: LiveWallpaperBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_wallpaper, container, false)
        // The feed view is created in code with no attributes, so each rebuilt view gets its own
        // feed and its own loadData call.
        feedView = LiveWallpaperFeedView(requireContext(), null)
        binding.tabBar.addTab(
            0,
            getString(R.string.store_tab_wallpaper)
        ) { _ ->
        }
        binding.tabBar.setCurrentTab(0)
        binding.tabBar.setupWithViewPager(binding.viewPager)
        feedView.loadData()
        val pages = ArrayList<View>()
        pages.add(feedView)
        binding.viewPager.adapter = ViewListAdapter(pages)
        binding.actionView.visibility = View.GONE;
        return binding.root
    }

    private lateinit var feedView: LiveWallpaperFeedView
}
