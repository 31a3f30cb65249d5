/*
 * Runs one click reaction chosen by the integer action fixed at construction, casting the untyped
 * target to whatever class that branch needs. Each branch reacts once: it finishes or backs out of
 * a screen, opens another screen or dialog, toggles a wallpaper's favorite state, saves clock
 * settings and broadcasts an update, or toggles a clock face option. The clicked view passed to
 * onClick is never read, so all state comes from the target. Any action code outside 0 to 11 falls
 * into the last branch, which expects a ClockFaceViewHolder.
 */
package app.launcher.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceManager
import app.calendar.view.WallpaperDetailFragment
import app.calendar.view.WallpaperFragment
import clockface.ClockFaceViewHolder
import com.android.wallpaper.model.LiveWallpaperInfo
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherSetting
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.launcher.folder.FolderSuperLayout
import com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity
import com.welrovan.os14.launcher.setting.data.SettingData
import com.welrovan.os14.widget.clock.ClockSettingActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.view.ThemeFeedView
import com.widgetbox.lib.framewidget.FrameEditActivity
import app.iconedit.IconSettingsFragment
import app.iconedit.LiveWallpaperPageFragment as WallpaperPickerFragment
import utils.ThemeStoreUtils

/**
 * The caller must pair each action code with a target of the type its branch casts to, or the
 * click ends in a ClassCastException.
 */
class DispatchClickListener(val target: Any?, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Utilities.startBatterySys(target as Context)
            }

            1 -> {
                val activity = target as FrameEditActivity
                activity.finish()
            }

            2 -> {
                val fragment = target as IconSettingsFragment
                fragment.loadWallpaperPicker()
            }

            3 -> {
                val pickerFragment = target as WallpaperPickerFragment
                val info = pickerFragment.wallpaper
                // The last argument is true only when the picker's current wallpaper is a
                // LiveWallpaperInfo, so live and static wallpapers reach the same dialog through
                // one flag.
                pickerFragment.wallpaperSetter.showSetWallpaperDialog(
                    pickerFragment.activity,
                    pickerFragment.fragmentManager,
                    pickerFragment,
                    info is LiveWallpaperInfo
                )
            }

            4 -> {
                val main = target as MainActivity
                main.startActivity(android.content.Intent(main, FeedbackFAQActivity::class.java))
            }

            5 -> {
                val fragment = target as WallpaperFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().onBackPressed()
            }

            6 -> {
                val detailFragment = target as WallpaperDetailFragment
                // The branch tests the old like state: icon, stored likes, flag and count are
                // updated first, and favorite is flipped afterwards.
                if (detailFragment.wallpaperData.favorite) {
                    detailFragment.binding.likeButton.setImageResource(R.drawable.item_like)
                    val context = detailFragment.context
                    ThemeStoreUtils.removeFromFavorites(context, detailFragment.wallpaperData)
                    ThemeStoreUtils.saveFavoriteState(detailFragment.context, detailFragment.wallpaperData.id, false)
                    detailFragment.wallpaperData.count--
                } else {
                    detailFragment.binding.likeButton.setImageResource(R.drawable.item_like_selected)
                    val context = detailFragment.context
                    ThemeStoreUtils.addToFavorites(context, detailFragment.wallpaperData)
                    ThemeStoreUtils.saveFavoriteState(detailFragment.context, detailFragment.wallpaperData.id, true)
                    detailFragment.wallpaperData.count++
                }
                detailFragment.wallpaperData.favorite = !detailFragment.wallpaperData.favorite
                // Example: favorite false and count 4 takes the else branch, shows the selected
                // icon, stores true and raises count to 5. Favorite then flips to true and the
                // label reads 5, and a second click brings everything back to 4.
                detailFragment.binding.likeCount.text = detailFragment.wallpaperData.count.toString()
            }

            7 -> {
                val activity = target as FolderSuperConfigActivity
                activity.finish()
            }

            8 -> {
                val layout = target as FolderSuperLayout
                // The click is passed on to the Launcher as a click on the layout's parent view;
                // under any other context the click does nothing.
                if (layout.context is Launcher) {
                    (layout.context as Launcher).onClick(layout.parent as View)
                }
            }

            9 -> {
                val activity = target as SetDefaultLauncherActivity
                LauncherSetting.makeDefaultLauncherPre(activity)
                activity.finish()
            }

            10 -> {
                val clockSettingActivity = target as ClockSettingActivity
                val isSelected = clockSettingActivity.adaptWallpaperColor
                // commit writes synchronously, so the color-adapt choice is stored before the
                // theme broadcast below is sent.
                PreferenceManager.getDefaultSharedPreferences(clockSettingActivity).edit()
                    .putBoolean("clock_color_adapter_wallpaper", isSelected).commit()

                // With launchType 101 the theme is saved and broadcast only when appWidgetId is
                // not -1, and that broadcast also carries isDropWidget; any other launch type
                // always saves and broadcasts without that extra.
                if (clockSettingActivity.launchType == 101) {
                    if (clockSettingActivity.appWidgetId != -1) {
                        SettingData.setWidgetClockThemeKey(clockSettingActivity, clockSettingActivity.clockThemeKey)
                        clockSettingActivity.themeApplied = true
                        val updateIntent =
                            android.content.Intent("action_clock_view_update")
                                .putExtra(
                                    "extra_is_drop_widget",
                                    clockSettingActivity.isDropWidget
                                )
                        // setPackage limits delivery to receivers inside that one package.
                        updateIntent.setPackage("com.welrovan.os14.launcher")
                        clockSettingActivity.sendBroadcast(updateIntent)
                    }
                } else {

                    SettingData.setWidgetClockThemeKey(clockSettingActivity, clockSettingActivity.clockThemeKey)
                    clockSettingActivity.themeApplied = true
                    val updateIntent = android.content.Intent("action_clock_view_update")
                        .setPackage("com.welrovan.os14.launcher")
                    clockSettingActivity.sendBroadcast(updateIntent)
                }
                // Reached on every path, including the 101 case where appWidgetId is -1 and
                // nothing was applied.
                clockSettingActivity.finish()
            }

            11 -> {
                val sview = target as ThemeFeedView
                KKStoreTabHostActivity.startOnTab("THEME", sview.context, false, 0)
            }

            else -> {
                val myViewHolder = target as ClockFaceViewHolder
                val host = myViewHolder.clockFaceHost
                val option = myViewHolder.option

                val intent = android.content.Intent()
                intent.putExtra("clock_face_name", option.name)
                val activity = host.activity
                // -1 is Activity.RESULT_OK; the result with the clock face name is set before the
                // option is checked, so it stays set even when the check below throws.
                activity.setResult(-1, intent)
                val optionsHelper = myViewHolder.optionsController
                val option2 = myViewHolder.option
                // The option must belong to the controller's options, otherwise
                // IllegalArgumentException is thrown. The selection toggles: an option already in
                // selectedOptions is removed, otherwise it is added, and then the whole list is
                // redrawn.
                if (optionsHelper.options.contains(option2)) {
                    if (optionsHelper.selectedOptions.contains(option2)) {
                        optionsHelper.selectedOptions.remove(option2)
                    } else {
                        optionsHelper.selectedOptions.add(option2)
                    }
                    optionsHelper.adapter.notifyDataSetChanged()
                    Toast.makeText(myViewHolder.getContext(), R.string.set_clock_face,
                        Toast.LENGTH_SHORT).show()
                    // The activity finishes only after a valid option has been toggled and the
                    // toast shown.
                    activity.finish()
                } else {
                    throw IllegalArgumentException("Invalid option")
                }
            }
        }
    }
}
