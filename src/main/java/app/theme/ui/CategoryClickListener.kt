/*
 * Handles a click on a list row in one of two ways chosen by mode. Mode 0 opens the wallpaper
 * category screen for the row's item through startActivityForResult with request code 1. Any other
 * mode sends the row's toolbox uri back to the caller and closes the hosting activity.
 */
package app.theme.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import toolbox.ToolboxAdapter

    class CategoryClickListener(
        val adapter: RecyclerView.Adapter<*>,
        val position: Int,
        val mode: Int  //模式 0：壁纸分类跳转，其他：Toolbox的点击
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(mode) {
                0 -> {
                    // Mode 0 requires the adapter to be a WallpaperCategoryAdapter whose context
                    // is an Activity, because both casts throw ClassCastException otherwise. The
                    // item at position is put into the intent under "wallpaper_data".
                    val wallpaperAdapter = adapter as WallpaperCategoryAdapter
                    val context: Context = wallpaperAdapter.context
                    val intent = Intent(context, WallpaperEachCategoryActivity::class.java)
                    intent.putExtra("wallpaper_data", wallpaperAdapter.items[position])
                    val activity: Activity = context as Activity
                    activity.startActivityForResult(intent, 1)
                }
                else -> {
                    val toolboxAdapter = adapter as ToolboxAdapter
                    val intent = Intent()
                    intent.putExtra("toolbox_uri", toolboxAdapter.items.get(position).uri)
                    val activity: Activity = toolboxAdapter.activity
                    // The result carries RESULT_OK and the uri under "toolbox_uri", and finish()
                    // then returns it to the activity that started this one.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }

    }
