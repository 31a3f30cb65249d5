/*
 * A coroutine body that converts one loaded drawable to a bitmap and stores it in the activity's
 * bitmaps at the page's position, replacing any earlier bitmap. It returns Unit at once, and the
 * completion argument is accepted but not kept.
 */
package app.theme.ui

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

    /** Keeps a loaded page's image as the bitmap the pager sets as wallpaper; runs off the main thread. */
    class PagerDrawableTask(val drawable: Drawable, val activity: WallpaperDetailPagerActivity, val position: Int, completion: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            activity.bitmaps[position] = drawable.toBitmap()
            return Unit
        }
    }
