/*
 * Any broadcast delivered to it triggers a new fetch through the fragment's feedView; the intent's
 * contents are ignored.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.view.WallpaperFeedPagerFragment

/** The wallpaper config has loaded: the online feed is loaded again. */
class WallpaperInitReceiver(private val fragment: WallpaperFeedPagerFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // loadData fetches on its own worker thread, so onReceive returns at once.
        fragment.feedView.loadData()
    }
}
