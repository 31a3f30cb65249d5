/*
 * A completion callback that receives the job's failure cause. Only kind 1 acts, and only when the
 * job ended without a cause; any other kind does nothing.
 */
package app.theme.ui

import android.os.Handler
import android.os.Looper
import app.calendar.view.WallpaperDetailFragment

/** Runs when a loading job ends; kind picks the job, target is what it works on. */
class LoadFinishedHandler(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            // The related wallpapers are shown on the main thread once the job has completed.
            1 -> if (cause == null) Handler(Looper.getMainLooper()).post {
                (target as WallpaperDetailFragment).binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }
}
