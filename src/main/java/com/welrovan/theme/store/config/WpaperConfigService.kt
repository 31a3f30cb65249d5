package com.welrovan.theme.store.config

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import java.net.URL
import kotlin.concurrent.thread

/** Fetches the online wallpaper config and announces it with WALLPAPER_ONLINE_ACTION. */
object WpaperConfigService {
    /** Setting naming the config address; by default a server on this machine. */
    const val URL_KEY = "wallpaper_config_url"
    const val DEFAULT_URL = "http://127.0.0.1:8080/wallpaper/config.json"

    @JvmStatic
    fun loadConfig(context: Context?) {
        val app = context?.applicationContext ?: return
        val url = PreferenceManager.getDefaultSharedPreferences(app).getString(URL_KEY, DEFAULT_URL)
        thread {
            try {
                val config = URL(url).readText()
                app.getSharedPreferences("wallpaper_config", Context.MODE_PRIVATE).edit().putString("config", config).apply()
                app.sendBroadcast(Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(app.packageName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
