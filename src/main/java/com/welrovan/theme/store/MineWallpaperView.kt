package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File

/** The "Mine" wallpapers tab: the wallpapers saved in the app's files. */
class MineWallpaperView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun onCreate(state: Bundle?) {
        removeAllViews()
        for (file in File(context.filesDir, "wallpaper").listFiles().orEmpty().sortedBy { it.name }) {
            addView(TextView(context).apply {
                text = file.name
                setPadding(32, 24, 32, 24)
            })
        }
    }

    /** A wallpaper set or deleted on another screen shows up here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            onCreate(null)
        }
    }
}
