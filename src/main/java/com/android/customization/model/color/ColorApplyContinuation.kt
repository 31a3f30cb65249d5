/*
 * Refreshes a WallpaperColorModel's colours in one suspending pass, then applies the home and lock
 * wallpaper colours and reports to an optional IconLoadCallback. The apply step runs when
 * changedFlag is set or forceApply is true. Success ends in onLoaded with the model's colours, and
 * a handled failure ends in onError.
 */
package com.android.customization.model.color

import com.android.wallpaper.util.WallpaperColorWrap
import com.welrovan.os14.launcher.R
import customization.IconLoadCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColorApplyContinuation(
    private val owner: WallpaperColorModel,
    private val forceApply: Boolean,
    private val changedFlag: Ref.BooleanRef,
    private val homeColors: WallpaperColorWrap,
    private val lockColors: WallpaperColorWrap?,
    private val callback: IconLoadCallback?
) {

    suspend fun run() {
        val model = owner
        try {
            // Reload the colors when they are missing or a reload is forced
            if (model.context.resources.getBoolean(R.bool.theme_disable_wallpaper_sync)) {
                // The resource flag takes precedence here: the model is reset and no reload runs,
                // even when forceApply is true.
                model.reset()
            } else if (model.colors == null || forceApply) {
                // The reload job runs on Dispatchers.Default, and run suspends until it finishes.
                withContext(Dispatchers.Default) {
                    ApplyWallpaperColorsJob(model, null).invoke()
                }
            }
            if (!changedFlag.element && !forceApply) {
                Unit
            } else {
                model.applyColors(homeColors, lockColors)
            }
        } catch (e: Throwable) {
            // A cancelled coroutine, or an error no callback takes, goes on to the caller.
            if (e is CancellationException || callback == null) throw e
            if (callback != null) {
                callback.onError(e)
            }
            return
        }
        callback?.onLoaded(model.colors)
    }

}
