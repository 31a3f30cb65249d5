/*
 * Routes each click by type, casting target and payload to the types that branch needs. A
 * mismatched pair throws ClassCastException at click time, not at construction. In the feed
 * branch, a prime rate dialog can end the click before the detail screen opens.
 */
package app.iconedit

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import app.theme.ui.PrimeRateHost
import model.FeedItem
import com.android.wallpaper.module.PrimeHelper
import com.welrovan.theme.store.view.WallpaperFeedView
import helper.WallpaperDetailLauncher

/**
 * 按 type 分派的通用 OnClickListener。
 *
 * type:
 *   0 = CheckBox 状态写入 SettingsHolder (SettingsHolder + CheckBox)
 *   1 = 3D 壁纸广播 (packageName + fragment)
 *   其它 = 壁纸点击，打开壁纸详情 (WallpaperFeedView + FeedItem)
 */
class ActionClickListener(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as SettingsHolder
                val cb = payload as CheckBox
                holder.checked = cb.isChecked
            }
            1 -> {
                val pkg = target as String?
                val frag = payload as app.calendar.view.WallpaperFeedPagerFragment
                val intent = android.content.Intent("open_wallpaper3d")
                    .setPackage(pkg)
                // If the fragment is detached, its context is null and no broadcast is sent.
                frag.getContext()?.sendBroadcast(intent)
            }
            else -> {
                val feedView = target as WallpaperFeedView
                val feedItem = payload as FeedItem

                val app = feedView.getContext().applicationContext
                // The dialog is tried only when the application implements PrimeRateHost and the
                // view's context is an Activity. If showPrimeRateDialog returns true, the click
                // ends there and the details are not opened.
                if (app is PrimeRateHost && feedView.getContext() is Activity) {
                    if (PrimeHelper.showPrimeRateDialog(feedView.getContext() as Activity)) {
                        return
                    }
                }

                WallpaperDetailLauncher.start(feedView.getContext(), feedItem)
            }
        }
    }
}
