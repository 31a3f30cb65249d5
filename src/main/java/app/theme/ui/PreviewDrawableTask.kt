/*
 * A coroutine body that converts the loaded drawable to a bitmap and stores it on the preview
 * view, replacing any earlier bitmap, then returns Unit. The completion argument is accepted but
 * not kept.
 */
package app.theme.ui

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

    /** Keeps the preview's loaded image as the bitmap it sets as wallpaper; runs off the main thread. */
    class PreviewDrawableTask(val drawable: Drawable, val view: WallpaperPreviewItemView, completion: Continuation<*>?) :
        (CoroutineScope, Continuation<Unit>) -> Any? {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            view.bitmap = drawable.toBitmap()
            return Unit
        }
    }
