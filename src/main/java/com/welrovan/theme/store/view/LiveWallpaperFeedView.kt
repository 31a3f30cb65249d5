/*
 * A vertical list rebuilt by loadData. The first row is labelled live_effect_make and posts an
 * ActionRunnable for the hosting activity. Then comes one text row, labelled with its name, for
 * each installed service that answers the WallpaperService interface. Those rows have no click
 * action.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The live wallpapers installed on the device, by name. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun loadData() {
        // Cleared first so that repeated calls do not duplicate rows.
        removeAllViews()
        // The first row opens the live-effect editor
        addView(TextView(context).apply {
            setText(com.welrovan.os14.launcher.R.string.live_effect_make)
            setPadding(32, 24, 32, 24)
            // The cast requires the view to be inflated with an Activity context.
            setOnClickListener { post(app.launcher.actions.ActionRunnable(context as android.app.Activity, 8)) }
        })
        val pm = context.packageManager
        // Flag 0 applies no filtering, so every matching service is returned.
        for (info in pm.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE), 0)) {
            addView(TextView(context).apply {
                text = info.loadLabel(pm)
                setPadding(32, 24, 32, 24)
            })
        }
    }
}
