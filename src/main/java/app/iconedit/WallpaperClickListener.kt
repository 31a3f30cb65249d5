/*
 * Forwards a click on a LiveWallpaperPageFragment to the host's own helpers and keeps no state of
 * its own. For non-zero actionType the live flag is an is-check on host.wallpaper, which gives
 * false for null or any type other than LiveWallpaperInfo.
 */
package app.iconedit

import android.view.View
import com.android.wallpaper.model.LiveWallpaperInfo
import preview.PreviewMode

/**
 * LiveWallpaperPageFragment 的按钮点击监听。
 *
 * actionType 0: 切换到 EDIT 模式
 * 其它: 按当前壁纸是否为动态壁纸请求设置壁纸
 */
class WallpaperClickListener(
    val host: LiveWallpaperPageFragment,
    val actionType: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (actionType) {
            0 -> {
                // EDIT mode
                host.editController.setEditing(true)
                host.modeSwitcher.switchMode(PreviewMode.EDIT)
            }
            else -> {
                val wallpaper = host.wallpaper
                host.wallpaperSetter.showSetWallpaperDialog(
                    host.activity, host.fragmentManager, host,
                    wallpaper is LiveWallpaperInfo
                )
            }
        }
    }
}
