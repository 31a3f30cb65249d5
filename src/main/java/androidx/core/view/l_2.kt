package androidx.core.view

import app.calendar.view.MineThemeFragment
import app.theme.ui.RippleCompleteListener
import com.welrovan.theme.store.RippleView

/** The app's own tab listener (under an androidx package name); a picks the job, b is its target. */
class l_2(val b: Any, val a: Int) : RippleCompleteListener {
    override fun onComplete(rv: RippleView?) {
        when (a) {
            7 -> (b as MineThemeFragment).switchPage(1)
        }
    }
}
