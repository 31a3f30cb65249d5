/*
 * Click listener keyed by action: 0 opens search in the Launcher context, and any other value
 * finishes that context as an Activity.
 */
package app.launcher.callbacks

import android.app.Activity
import android.content.Context
import android.view.View
import com.welrovan.os14.launcher.Launcher

class LauncherClickAction(val context: Context, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (context as Launcher).startSearch(null, false, null, true)
            else -> (context as Activity).finish()
        }
    }
}
