/*
 * One class serving several callback interfaces around the single captured object a, each method
 * casting a to the type it expects. It finishes screen-size loading for a wallpaper preview
 * fragment and starts the full-size decode, and it replaces the icon back picker's options. It
 * also loads a cropped image into the crop screen, keeps the frame editor's top bar below a
 * display cutout, and switches MineThemeFragment to page 2 when a ripple finishes.
 */
package androidx.window.embedding

import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.android.customization.model.iconback.IconBackOption
import com.welrovan.theme.store.RippleView
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity

import app.launcher.actions.DispatchingRunnable

import callbacks.WallpaperChangeCallback

import iconback.IconBackPicker

import iconedit.ModuleFactory
import iconedit.PrimeHelper
import iconedit.ScreenSizeRequest

import loader.IconLoadCallback

import app.theme.ui.RippleCompleteListener
import app.calendar.view.MineThemeFragment

import widget.BottomAction

/**
 * Shared callback implementation wrapping the captured target [a].
 */
class WrappedTargetCallback(
    val a: Any
) : IconLoadCallback, OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>, WallpaperChangeCallback, RippleCompleteListener {

    /**
     * The result reaches the fragment that ScreenSizeRequest holds.
     */
    override fun onScreenSizeLoaded(point: Point?) {
        this.a as ScreenSizeRequest
        // Results that arrive after the fragment lost its activity are ignored.
        if (this.a.fragment.getActivity() != null) {
            // A null size goes to handleMissingSize and skips both the button enabling and the
            // decode.
            if (point == null) {
                this.a.fragment.handleMissingSize()
            } else {
                // A missing bottom action bar only skips the enabling step; the decode below still
                // runs.
                val m = this.a.fragment.bottomActionBar
                m?.let {
                    // Every bottom action is enabled once a screen size is known.
                    for (action in BottomAction.values()) {
                        (it.actionViews[action] as View).isEnabled = true
                    }
                }
                val m2 = this.a.fragment
                m2.screenSize = point
                // screenSize is assigned before the lock. The decode setup runs under the
                // fragment's monitor and only while the image is not yet loaded.
                synchronized(m2) {
                    // screenSize was set non-null just above, so this check fails only if it was
                    // cleared before the lock was taken.
                    if (m2.screenSize != null) {
                        val view = m2.fullResImageView
                        // isImageLoaded prevents a second decode once the image is already shown.
                        if (view != null && !view.isImageLoaded) {
                            // The image path also serves as the bitmap cache key.
                            val x = m2.wallpaper.getImagePath(m2.context)
                            // A cached bitmap for the path lets selector 12 run on the main thread
                            // before the full decode starts.
                            val hasCachedBitmap = x != null && m2.bitmapCache.getBitmap(x) != null
                            if (hasCachedBitmap) {
                                // DispatchingRunnable receives the fragment and selector 12.
                                Handler(Looper.getMainLooper()).post(DispatchingRunnable(m2, 12))
                            }
                            // Both view settings are applied before the decode is started.
                            m2.fullResImageView!!.minimumScaleType = 3
                            m2.fullResImageView!!.panLimit = 1
                            // The size is copied so the decode receives its own Point.
                            val point2 = Point(m2.screenSize!!)
                            // ModuleFactory receives the fragment and whether a cached bitmap was
                            // found.
                            m2.asset.decodeBitmap(point2.x, point2.y, ModuleFactory(m2, hasCachedBitmap))
                            m2.fullResImageView!!.setOnTouchListener(PrimeHelper(m2))
                        }
                    }
                }
            }
        }
    }

    /**
     * A null throwable is not logged.
     */
    override fun onError(error: Throwable?) {
        if (error != null) {
            Log.e("OptionsFecthedListener", "Error loading options", error)
        }
    }

    /**
     * Example: with the applied option named B and loaded options A, B and C, B stays selected; if
     * no loaded option is named B, A is selected.
     */
    override fun onOptionsLoaded(list2: MutableList<Any?>?) {
        this.a as IconBackPicker
        val iconBackOption = this.a
        // The list is refilled in place, so the adapter that already holds it sees the new
        // contents.
        iconBackOption.options.clear()
        // A null list throws here, after the old options were already cleared.
        iconBackOption.options.addAll(list2!!)
        val k = iconBackOption.options
        // The loaded option named as the selected (applied) one stays selected, else the first;
        // an empty list keeps the previous selection.
        if (k.size > 0) {
            iconBackOption.selectedOption = (k.firstOrNull { (it as IconBackOption).name == iconBackOption.selectedOption?.name } ?: k[0]) as IconBackOption
        }

        // The adapter is refreshed even when the list is empty; a null adapter is skipped.
        iconBackOption.adapter?.notifyDataSetChanged()

    }

    /**
     * A null uri, as from a cancelled pick, changes nothing.
     */
    override fun onActivityResult(q: Any?) {
        this.a as NewCropPhotoActivity
        val uri = q as Uri?
        if (uri != null) {
            // loadImages takes a list, so the single uri is wrapped in one.
            val k = ArrayList<Uri>()
            k.add(uri)
            this.a.loadImages(k)
            // postInvalidate lets the redraw be requested from any thread.
            this.a.cropView!!.postInvalidate()
        }
    }

    /**
     * Example: a cutout with a safe top inset of 80 px gives the top bar a top margin of 80 px.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        this.a as FrameEditActivity
        // Without a cutout the layout is left unchanged.
        val displayCutout = windowInsets.displayCutout
        if (displayCutout != null) {
            val safeInsetTop = displayCutout.safeInsetTop
            val topBar = this.a.getBinding().topBar
            val layoutParams = topBar.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The top bar is pushed below the cutout. Only margin-capable params are changed.
                layoutParams.topMargin = safeInsetTop
            }
            // Reassigning the params makes the view lay out again.
            topBar.layoutParams = layoutParams
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    /**
     * Page 2 is selected for every call, whatever view is passed.
     */
    override fun onComplete(view: RippleView?) {
        this.a as MineThemeFragment
        this.a.switchPage(2)
    }
}
