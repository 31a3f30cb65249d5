/*
 * On any broadcast it receives, walks the fragment's tab pages. TabView pages call refresh,
 * MineWallpaperView pages rerun onCreate with no saved state, and other pages are left alone. The
 * fragment's mine recycler is then reloaded.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.view.MineThemeFragment
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView

/** Reloads the built "Mine" pages when the user's themes, wallpapers or favourites change. */
class MineRegisterReceiver(private val fragment: MineThemeFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        for (page in fragment.tabViews) {
            when (page) {
                is TabView -> page.refresh()
                is MineWallpaperView -> page.onCreate(null)
            }
        }
        // When mineRecycler is null, only the pages are refreshed.
        fragment.mineRecycler?.loadData()
    }
}
