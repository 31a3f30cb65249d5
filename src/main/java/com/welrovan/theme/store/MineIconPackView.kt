/*
 * Lists every activity that answers the "org.adw.launcher.THEMES" intent as a text row tagged with
 * its package. A row's selected flag is set when its package equals the applied one, and the
 * store_tab_text colour list turns that flag into a colour. onCreate fills the view, and
 * setThemePackage may come before or after it.
 */
package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.welrovan.os14.R

/** The "Mine" icon-pack tab: the installed icon packs, the one of the applied theme marked. */
class MineIconPackView(context: Context?) : LinearLayout(context) {
    private var themePackage: String? = null

    init {
        orientation = VERTICAL
    }

    fun setThemePackage(pkg: String?) {
        themePackage = pkg
        // Rows already shown are marked again for the newly applied pack.
        for (i in 0 until childCount) getChildAt(i).run { isSelected = tag == pkg }
    }

    fun onCreate(state: Bundle?) {
        // Cleared first so a second call rebuilds the rows rather than duplicating them.
        removeAllViews()
        // Icon packs answer the common launcher-themes intent.
        val packs = context.packageManager.queryIntentActivities(Intent("org.adw.launcher.THEMES"), 0)
        for (pack in packs) {
            val pkg = pack.activityInfo.packageName
            addView(TextView(context).apply {
                text = pack.loadLabel(context.packageManager)
                tag = pkg
                isSelected = pkg == themePackage
                // The pack in use shows in the store's selected text colour.
                setTextColor(context.getColorStateList(R.color.store_tab_text))
                setPadding(32, 24, 32, 24)
            })
        }
    }
}
