package com.welrovan.theme.store

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welrovan.os14.R

/** The "Mine" themes tab: the theme that is applied. */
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
    }
}
