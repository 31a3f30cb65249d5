/*
 * Pushes one progress value to a download button and to a wallpaper preview's progress bar.
 */
package androidx.profileinstaller

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

/**
 * Runnable shared by several call sites; [a] selects the action, [c] and [d] are the captured
 * objects and [b] the captured value.
 */
class DownloadProgressUpdate(
    val c: Any,
    val b: Int,
    val d: Any,
    val a: Int
) : Runnable {

    override fun run() {
        // Every value of a takes the same branch, so the selector never changes the outcome.
        when (a) {
            // Any selector shows [b] on both the button and the preview's progress bar.
            else -> {
                // These casts smart-cast c and d for the calls below and throw if either has
                // another type; the button's text is passed as an empty string.
                c as DownloadProgressButton
                d as WallpaperPreviewItemView
                c.updateProgress("", b)
                d.getBinding().progressBar.setProgress(b)
            }
        }
    }
}
