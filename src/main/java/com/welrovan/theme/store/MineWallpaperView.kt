/*
 * Wraps a MineWallpaperRecyclerView that fills the view, set to its mine-page mode with deleting
 * on. onCreate asks it to load its data, and an OK result loads it again.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

/** The "Mine" wallpapers tab: the wallpapers saved in the app's files; a long press deletes one. */
class MineWallpaperView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val list = MineWallpaperRecyclerView(getContext(), null).apply {
        isMinePage = true
        enableDelete = true
    }

    init {
        orientation = VERTICAL
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onCreate(state: Bundle?) {
        // Nothing shows until onCreate is called, and the state is ignored.
        list.loadData()
    }

    /** A wallpaper set or deleted on another screen shows up here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code counts, so every OK result reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            onCreate(null)
        }
    }
}
