/*
 * Lists one row for each subfolder of the theme directory, sorted by name, under a label that
 * names the applied theme's package, or this app's own package when none is set. onCreate must add
 * the label before refresh can add rows; until then refresh only updates the label text. Tapping a
 * row builds a ThemeBean from that folder and opens ThemeApplyActivity with it.
 */
package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welrovan.os14.R
import common.DialogHelper
import model.ThemeBean
import java.io.File

/** The "Mine" themes tab: the theme that is applied, then the downloaded themes; a tap opens one to apply. */
class TabView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var themePackage: String? = null
    private val applied = TextView(context)

    fun setThemePackage(pkg: String?) {
        themePackage = pkg
        refresh()
    }

    fun onCreate(state: Bundle?) {
        applied.setPadding(32, 32, 32, 32)
        addView(applied)
    }

    fun refresh() {
        applied.text = context.getString(R.string.mine_applied_theme, themePackage ?: context.packageName)
        if (applied.parent == null) return
        // Keeps child 0, the label, and removes the rows from the previous refresh so folders are
        // not listed twice. A missing theme folder gives no rows, because orEmpty turns the null
        // from listFiles into an empty list.
        removeViews(1, childCount - 1)
        // Each unpacked theme folder is a theme of the user's, its favourites kept locally.
        for (dir in File(DialogHelper.themeDir).listFiles().orEmpty().filter { it.isDirectory }.sortedBy { it.name }) {
            addView(TextView(context).apply {
                text = dir.name
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    val bean = ThemeBean()
                    bean.name = dir.name
                    bean.source = dir.path
                    // The folder name is both the shown name and the local favourite key, so
                    // ThemeApplyActivity looks up this theme's favourite by folder name.
                    bean.localKey = dir.name
                    context.startActivity(Intent(context, ThemeApplyActivity::class.java).putExtra("theme", bean))
                }
            })
        }
    }
}
