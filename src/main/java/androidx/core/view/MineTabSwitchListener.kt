/*
 * Listens for a ripple to finish and, for kind 7, switches MineThemeFragment to page 1; any other
 * kind does nothing.
 */
package androidx.core.view

import app.calendar.view.MineThemeFragment
import app.theme.ui.RippleCompleteListener
import com.welrovan.theme.store.RippleView

/** The app's own tab listener (under an androidx package name); kind picks the job, target is what it works on. */
class MineTabSwitchListener(val target: Any, val kind: Int) : RippleCompleteListener {
    override fun onComplete(rv: RippleView?) {
        when (kind) {
            7 -> (target as MineThemeFragment).switchPage(1)
        }
    }
}
