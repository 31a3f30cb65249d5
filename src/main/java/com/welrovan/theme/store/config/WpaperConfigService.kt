/*
 * Fetches the wallpaper config text with ThemeHelper.loadText on a new thread and stores it under
 * "config" in the wallpaper_config preferences. It then broadcasts the online action to this app's
 * own package. apply updates the in-memory preferences before the broadcast, so a receiver in this
 * process reads the new text.
 */
package com.welrovan.theme.store.config

import android.content.Context
import android.content.Intent
import com.welrovan.theme.ThemeHelper
import kotlin.concurrent.thread

/** Fetches the online wallpaper config from the theme server and announces it with WALLPAPER_ONLINE_ACTION. */
object WpaperConfigService {
    @JvmStatic
    fun loadConfig(context: Context?) {
        // Only the application context is captured by the thread; a null context does nothing.
        val app = context?.applicationContext ?: return
        thread {
            try {
                val config = ThemeHelper.loadText(app, "wallpaper_config")
                app.getSharedPreferences("wallpaper_config", Context.MODE_PRIVATE).edit().putString("config", config).apply()
                app.sendBroadcast(Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(app.packageName))
            } catch (e: Exception) {
                // On any failure the error is printed and no broadcast is sent.
                e.printStackTrace()
            }
        }
    }
}
