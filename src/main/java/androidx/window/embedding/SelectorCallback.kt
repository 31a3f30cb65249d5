/*
 * One class standing in for many callbacks. Each interface method casts the captured object b to
 * the type it needs, and a picks the branch where a method has several. It covers the dark mode
 * switch, wallpaper colours and updates, back presses, bitmap forwarding, ripple completion and
 * activity results. Those results crop a picked image (5), open a picked wallpaper (7), send a
 * picked image to the frame crop screen (9), or rebuild an effect's bitmaps from several picks
 * (any other a). Every branch relies on b having the matching type; a wrong pairing throws
 * ClassCastException.
 */
package androidx.window.embedding

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Switch
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback

import com.android.customization.model.mode.DarkModeSectionController
import com.android.wallpaper.model.WallpaperSectionController
import com.android.wallpaper.util.WallpaperColorWrap
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.SimpleStoreActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.liveeffectlib.PictureEffectSettingActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import widget.clock.CalendarEventLoader

import callbacks.BitmapCallback

import iconedit.WallpaperColorsPreview

import mode.LazyModuleFactory

import navigation.OnBackListener

import pages.BackPressHost

import preview.WallpaperColorsListener

import app.theme.ui.RippleCompleteListener

import services.SystemServices

import app.calendar.view.MineThemeFragment
import app.calendar.view.WallpaperFeedPagerFragment

import util.FunctionCallbackAdapter

import widget.OnWallpaperUpdatedListener
import com.welrovan.os14.launcher.R

/**
 * Shared callback implementation; [a] selects the behaviour and [b] is the captured target.
 */
class SelectorCallback(
    val b: Any,
    val a: Int
) :
    ActivityResultCallback<Any?>,
    BitmapCallback,
    OnBackListener,
    WallpaperColorsListener,
    OnWallpaperUpdatedListener,
    RippleCompleteListener {

    /**
     * Called with the switch's new checked state. The mode change itself is handed to
     * LazyModuleFactory together with the controller, the UI mode service, the switch and
     * isChecked.
     */
    fun toggleDarkMode(context: Context?, isChecked: Boolean) {
        b as DarkModeSectionController
        // A null context does nothing. A disabled switch shows a toast instead of changing the
        // mode.
        if (context != null) {
            // The switch is looked up in the controller's section view, so the enabled check reads
            // that view's own switch.
            val view = b.sectionView.findViewById<Switch>(R.id.dark_mode_switch)
            if (!view.isEnabled) {
                // The toast uses the controller's context, not the context argument.
                Toast.makeText(
                    b.context,
                    b.context.getString(R.string.dark_mode_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val uiModeManager = SystemServices.getUiModeService(context) as UiModeManager
                // config_shortAnimTime is a platform integer in milliseconds and is used directly
                // as the post delay.
                val animTime = context.resources.getInteger(android.R.integer.config_shortAnimTime)
                // The mode change runs after the platform's short animation time, so the switch
                // can finish animating first.
                Handler(Looper.getMainLooper()).postDelayed(LazyModuleFactory(b, uiModeManager, view, isChecked), animTime.toLong())
            }
        }
    }

    /**
     * The colours are stored on the preview before the mode is chosen and update runs.
     */
    override fun onColorsLoaded(wrap: WallpaperColorWrap?) {
        val sectionCont = b as WallpaperColorsPreview
        sectionCont.colors = wrap
        // Example: hints 5 (binary 101) have bit 0 set and give mode 2; hints 4 (binary 100) give
        // mode 3.
        val state = sectionCont.uiState
        // Mode 2 is chosen only when the lowest colour-hint bit is set. Null colours or a clear
        // bit give 3.
        state.mode = if (wrap != null && (wrap.getColorHints() and 1) != 0) 2 else 3
        // The new mode is applied by re-running update with the current state.
        state.update(state.current)
    }

    /**
     * An a of 8 routes the back press to BackPressHost; every other a treats b as a
     * CalendarEventLoader.
     */
    override fun back(onBackPressed: String?) {
        when (a) {
            // handleBack is static and receives b as its argument.
            8 -> BackPressHost.handleBack(b as BackPressHost)
            else -> {
                b as CalendarEventLoader
                // The handler runs later on the view's queue, using selector 11, and does not run
                // inside this callback.
                b.post(androidx.activity.NotificationListTask(b, 11))
            }
        }
    }

    /**
     * Forwards the bitmap unchanged to b, which has to be a BitmapCallback itself; every a does
     * the same.
     */
    override fun onBitmapLoaded(bitmap: Bitmap) {
        b as BitmapCallback
        b.onBitmapLoaded(bitmap)
    }

    /**
     * Nothing is shown while wallpaperInfo is null; otherwise it is drawn into the controller's
     * preview view.
     */
    override fun onWallpaperUpdated() {
        val sectionCont = b as WallpaperSectionController
        // let reads wallpaperInfo once, so the value shown is the one just checked.
        sectionCont.wallpaperInfo?.let {
            sectionCont.showWallpaper(it, sectionCont.previewView)
        }
    }

    /**
     * The result's type depends on a: a single Uri for 5, 7 and 9, a list of Uris for every other
     * value.
     */
    override fun onActivityResult(f: Any?) {
        when (a) {
            5 -> {
                val uri = f as Uri?
                b as EditInfoActivity
                if (uri != null) {
                    // The timestamp (24-hour) makes each crop target file name unique per second.
                    val format = SimpleDateFormat("yyyy-MM-ddHH-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    // The directory is read once and used both for cropPath and for the folder
                    // made below.
                    val dir = EditInfoActivity.getSaveDir()
                    // cropPath is set before the crop is launched, so it is already in place when
                    // the result returns.
                    b.cropPath = dir + "/launcher_" + format.format(Date()) + ".png"
                    val file = File(dir)
                    // The save directory is created first, so the crop result has somewhere to be
                    // written.
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val intent = Intent("com.android.camera.action.CROP")
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("crop", "true")
                    intent.putExtra("aspectX", 1)
                    intent.putExtra("aspectY", 1)
                    // With a 1:1 aspect, width and height both come from this one dimension, which
                    // gives a square crop.
                    val size = b.resources.getDimension(R.dimen.crop_output_size).toInt()
                    intent.putExtra("outputX", size)
                    intent.putExtra("outputY", size)
                    intent.putExtra("scale", true)
                    intent.putExtra("outputFormat", "PNG")
                    intent.putExtra("return-data", true)
                    // The crop activity needs read access to the picked uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The source uri is kept before launch so the result handler for code 16 can
                    // use it.
                    b.pickedUri = uri
                    try {
                        // If no activity handles the crop action, the exception is only printed.
                        b.startActivityForResult(intent, 16)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            7 -> {
                val uri = f as Uri?
                b as SimpleStoreActivity
                // A cancelled pick delivers null and opens nothing.
                if (uri != null) {
                    // The picked uri becomes the intent's data, and the result comes back under
                    // request code 1.
                    Intent(b, WallpaperSetActivity::class.java).also {
                        it.data = uri
                        b.startActivityForResult(it, 1)
                    }
                }
            }
            9 -> {
                val uri = f as Uri?

                b as FrameEditActivity
                // The widget bean is read before the null check because both the pick branch and
                // the cancel branch need it.
                val item = b.getWidgetBean()

                if (uri != null) {
                    val intent = Intent(b, NewCropPhotoActivity::class.java)
                    // A one-element list is sent, so the crop screen receives exactly the picked
                    // image.
                    intent.putParcelableArrayListExtra("is_select_images_uri", arrayListOf(uri))
                    // download_url, frame_mask and frame_item_crop are asserted non-null; a
                    // missing one throws NullPointerException.
                    var string = item.download_url!!
                    // A url ending in "/abc.png" gives "abc". A name without a dot after the last
                    // slash makes substring throw.
                    string = string.substring(string.lastIndexOf("/") + 1, string.lastIndexOf("."))
                    // Example: a url ending in /abc.png resolves to the external files folder's
                    // res/frame_widget/abc directory.
                    val file = File(File(b.getExternalFilesDir(null), "res").absolutePath + "/frame_widget/" + string)
                    // Mask 0 is the default; the loop below may replace it.
                    var absolutePath = File(file, item.frame_mask!![0].toString() + ".png").absolutePath
                    val cropFile = item.frame_item_crop!!
                    // Every key still holding Uri.EMPTY overwrites the path, so with several
                    // waiting slots the last one the map iterates decides. Example: with slots 0
                    // and 2 both waiting and 2 iterated last, mask entry 2 is used.
                    for (key in cropFile.keys) {
                        // the slot still waiting for a crop decides which mask is used
                        if (cropFile[key] === Uri.EMPTY) {
                            // The match is by identity with Uri.EMPTY, so only that exact marker
                            // counts as waiting; the key, cast to Int, indexes frame_mask.
                            absolutePath = File(file, item.frame_mask!![key as Int].toString() + ".png").absolutePath
                        }
                    }
                    intent.putExtra("mask_file", absolutePath)
                    // The back image is sent only when item.size has at most one entry.
                    if (item.size.size <= 1) intent.putExtra(
                        "back_file",
                        File(file, item.frame_back + ".png").absolutePath
                    )
                    // The crop screen's result comes back under request code 24317.
                    b.startActivityForResult(intent, 24317)
                } else {
                    val cropFile = item.frame_item_crop
                    try {
                        // When the pick is cancelled, slots still marked Uri.EMPTY are dropped.
                        // Any throwable goes to AppUtils.logIgnored and is not passed on.
                        for (key in cropFile!!.keys.toList()) {
                            if (cropFile[key] === Uri.EMPTY) {
                                cropFile.remove(key)
                            }
                        }
                    } catch (t: Throwable) {
                        com.bumptech.glide.AppUtils.logIgnored(t)
                    }
                }
            }
            else -> {
                // Every a not listed above lands here and treats the result as a nullable list of
                // nullable Uris.
                val list2 = f as MutableList<Uri?>?

                b as PictureEffectSettingActivity

                if (FunctionCallbackAdapter.hasItems(list2)) {
                    val adapter = b.effectAdapter
                    // The selection is turned into its string form for comparison with
                    // adapter.selected.
                    val selected = "${b.selection}"
                    // The adapter is refreshed only when the selection text actually changed.
                    if (!TextUtils.equals(adapter.selected, selected)) {
                        adapter.selected = selected
                        adapter.notifyDataSetChanged()
                    }
                    // Bitmaps are rebuilt from scratch. Uris that fail to open or decode are
                    // skipped, so the list can end up shorter than the input.
                    b.bitmaps.clear()
                    // uri!! sits inside the try, so a null element throws there and is caught
                    // below, skipped like an unreadable uri.
                    list2!!.forEach { uri ->
                        var bitmap: Bitmap? = null
                        try {
                            // use closes the descriptor after decoding, also when decoding fails.
                            bitmap = b.contentResolver.openFileDescriptor(uri!!, "r")!!.use { parcelFileDescriptor ->
                                val options = BitmapFactory.Options()
                                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor, null, options)
                            }
                        } catch (e: Exception) {
                        }
                        // A null bitmap, from a failed open or a decode that returned null, adds
                        // nothing to the list.
                        bitmap?.let {
                            b.bitmaps.add(
                                if (b.effectType == "picture_disc") {
                                    // The "picture_disc" effect gets an extra cropToCircle pass after the
                                    // same scaleToSize sizing.
                                    com.bumptech.glide.BitmapUtils.cropToCircle(com.bumptech.glide.BitmapUtils.scaleToSize(it, b.bitmapSize))
                                } else {
                                    com.bumptech.glide.BitmapUtils.scaleToSize(it, b.bitmapSize)
                                }
                            )
                        }
                    }
                    // The preview updates only when the result held at least one item.
                    b.updatePreview()
                    // updateViews runs after updatePreview, once the bitmaps list has been
                    // rebuilt.
                    b.updateViews()
                }
            }
        }
    }

    override fun onComplete(view: RippleView?) {
        when (a) {
            // Selector 13 switches to page 3. Every other value returns a WallpaperFeedPagerFragment
            // to page 0.
            13 -> (b as MineThemeFragment).switchPage(3)
            else -> {
                b as WallpaperFeedPagerFragment
                // Page 0 already showing means the pager and indicator are left alone.
                if (b.currentPage != 0) {
                    // currentPage is updated first, so the pager and the tab bar both read the
                    // same new value.
                    b.currentPage = 0
                    b.binding.viewPager.setCurrentItem(b.currentPage)
                    b.binding.tabBar.setCurrentTab(b.currentPage)
                }
            }
        }
    }
}
