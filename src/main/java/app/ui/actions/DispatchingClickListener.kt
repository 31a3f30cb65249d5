/*
 * Handles a view click by running one of several actions chosen by an integer mode fixed at
 * construction, casting the stored target to the type that mode needs. Most branches are short:
 * they finish an activity, swap a settings fragment, or start an activity or search. Mode 0 writes
 * the selected grid through a content provider and reports the outcome to a callback, and mode 8
 * shows a saving overlay and queues a background image save.
 */
package app.ui.actions

import widget.BottomAction
import analytics.AnalyticsLogger
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import app.launcher.callbacks.DispatchRunnable
import com.android.wallpaper.model.WallpaperSectionController
import com.android.wallpaper.widget.PreviewPager
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.os14.widget.ParallaxWallpaperDisplayWidgetView
import com.welrovan.os14.widget.flip.FlipSheetHolder
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.AddImageView
import com.widgetbox.lib.framewidget.FrameEditActivity
import drawables.DrawableHelper
import frame.FrameEditView
import app.frame.ImageSaveTask
import grid.GridSectionController
import imaging.ImageLoader
import app.iconedit.ActionDialogFragment
import app.iconedit.BaseSettingsFragment
import app.iconedit.IconSettingsFragment
import app.iconedit.WallpaperFragment
import app.iconedit.LiveWallpaperPageFragment
import store.CalendarFragment
import app.calendar.view.WallpaperFeedPagerFragment
import themeutil.ThemeColors

/**
 * Modes 0 to 17 are matched explicitly; any other value, such as 18 or -1, treats the target as a
 * ToolboxWeatherView.
 */
public class DispatchingClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val host = target as GridFragment
                val option = host.optionsController.selectedOption()
                // Every bottom action is disabled before the grid is written; nothing in this
                // branch enables them again.
                host.bottomActionBar.let { holder ->
                    for (state in BottomAction.values()) {
                        (holder.actionViews[state] as View).isEnabled = false
                    }
                }
                val provider = host.gridManager.provider
                val callback = host.applyCallback
                // The update carries only the "name" key; exactly 1 changed row calls onSuccess,
                // while 0 or 2 rows both call onError.
                val values = ContentValues()
                values.put("name", option.name)
                if (provider.context.contentResolver.update(provider.uris.uriFor("default_grid"), values, null, null) == 1) {
                    callback.onSuccess()
                } else {
                    callback.onError()
                }
            }
            1 -> {
                val sheet = (target as FlipSheetHolder).sheet
                // The sheet's current config is saved before the sheet is closed.
                FlipWidgetConfigBottomSheet.saveConfig(sheet, FlipWidgetConfigBottomSheet.currentConfig(sheet))
                FlipWidgetConfigBottomSheet.closeSheet(sheet)
            }
            2 -> (target as VideoClipActivity).onBackPressed()
            3 -> (target as EditInfoActivity).finish()
            4 -> (target as ThemePreviewActivity).finish()
            5 -> (target as WallpaperEachCategoryActivity).finish()
            6 -> {
                // The navigator must be an IconSettingsFragment, and each click creates a fresh
                // GridFragment.
                val host = (target as GridSectionController).navigator as IconSettingsFragment
                host.replaceFragment(GridFragment())
            }
            7 -> {
                val context = (target as SidebarLayoutCustom).context
                val intent = Intent(context, SidebarEditActivity::class.java)
                // The editor is always launched with isDark set to false.
                intent.putExtra("isDark", false)
                // The sidebar lives in the overlay service, so the editor needs a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            8 -> {
                val activity = target as FrameEditActivity
                val message = activity.frameState.savePath
                // When savePath is null the click does nothing, and the saving overlay never
                // appears.
                if (message != null) {
                    with(activity.binding) {
                        savingLayout.visibility = View.VISIBLE
                        savingText.text = "Saving"
                    }
                    val imageView = activity.frameState
                    // The DispatchRunnable built with 8, the activity and the save path is handed
                    // to the ImageSaveTask along with the views.
                    val target = DispatchRunnable(8, activity, message)
                    // Every AddImageView gathered from frameState is deselected before the save
                    // task is built.
                    val adjustImageList = ArrayList<AddImageView>().apply {
                        FrameEditView.collectImageViews(this, imageView)
                        for (i in indices) {
                            this[i].selected = false
                        }
                    }
                    val displayView = imageView.findViewById<View>(R.id.iv_show)
                    // The save task is queued through ImageLoader.execute, with 0 as its last
                    // argument.
                    ImageLoader.execute(
                        ImageSaveTask(imageView, displayView, target, adjustImageList, 0)
                    )
                }
            }
            9 -> {
                val fragment = target as WallpaperSectionController
                (fragment.navigator as IconSettingsFragment).replaceFragment(WallpaperFragment())
            }
            10 -> (target as BaseSettingsFragment).callback.onDone()
            11 -> {
                val fragment = target as LiveWallpaperPageFragment
                fragment.effectToggle.let { presenter ->
                    presenter.setChecked(!presenter.checked)
                    val habitView = view.findViewById<View>(R.id.color_an_effect)
                    val habitAreaDrawable: RippleDrawable = habitView!!.background as RippleDrawable
                    val areaDrawable = DrawableHelper.unwrapRipple(habitAreaDrawable) as LayerDrawable
                    areaDrawable.getDrawable(0).setTint(
                        ThemeColors.resolveAttrColor(fragment.activity, androidx.appcompat.R.attr.colorAccent)
                    )
                }
            }
            12 -> {
                val base = target as ActionDialogFragment
                // dismissResult is set and the listener receives 0 before dismiss() is called.
                base.dismissResult = true
                base.listener.onValueChanged(0)
                base.dismiss()
            }
            13 -> {
                val fragment = target as CalendarFragment
                // activity!! throws if the fragment is detached; mode 14 uses requireActivity,
                // which throws IllegalStateException in the same situation.
                AnalyticsLogger.openSearch(fragment.activity!!, "theme")
            }
            14 -> {
                val fragment = target as WallpaperFeedPagerFragment
                val activity = fragment.requireActivity()
                AnalyticsLogger.openSearch(activity, "wallpaper")
            }
            15 -> FolderSuperConfigActivity.applyConfig(target as FolderSuperConfigActivity)
            16 -> (target as ParallaxWallpaperDisplayWidgetView).context
            17 -> {
                (target as PreviewPager).viewPager.let {
                    // Moves the pager back one page with a smooth scroll.
                    it.setCurrentItem(it.currentItem - 1, true)
                }
            }
            else -> {
                val weatherView = target as ToolboxWeatherView
                // The weather activity is started before attachSource is given the weather view.
                WidgetWeatherActivity.start(weatherView.context)
                WidgetWeatherActivity.attachSource(weatherView)
            }
        }
    }

}
