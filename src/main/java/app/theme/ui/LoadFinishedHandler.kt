package app.theme.ui

import android.os.Handler
import android.os.Looper
import app.calendar.view.WallpaperDetailFragment

/** Runs when a loading job ends; a picks the job, b is its target. */
class LoadFinishedHandler(val b: Any, val a: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (a) {
            // The related wallpapers are shown on the main thread once the job has completed.
            1 -> if (cause == null) Handler(Looper.getMainLooper()).post {
                (b as WallpaperDetailFragment).binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }
}
