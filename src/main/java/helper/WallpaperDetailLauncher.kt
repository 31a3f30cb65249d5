/*
 * Opens a wallpaper's detail screen: start puts the feed item into an intent extra, and the
 * activity passes all its extras to a WallpaperDetailFragment that it adds to the content view.
 */
package helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.calendar.view.WallpaperDetailFragment
import model.FeedItem

/** Opens an online wallpaper's detail page. */
object WallpaperDetailLauncher {
    @JvmStatic
    fun start(context: Context, item: FeedItem) {
        context.startActivity(Intent(context, WallpaperDetailActivity::class.java).putExtra("wallpaper_data", item))
    }
}

/** Hosts WallpaperDetailFragment with the activity's extras ("wallpaper_data") as its arguments. */
class WallpaperDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = WallpaperDetailFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
