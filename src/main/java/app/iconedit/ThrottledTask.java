/*
 * Insets listener that, for kind 1, sets the bottom padding to the navigation bar inset. Other
 * kinds change nothing, and the insets are returned unconsumed for children.
 */
package app.iconedit;

import android.view.View;
import android.view.WindowInsets;

/** Kind 1: the page content keeps clear of the navigation bar at the bottom. */
public final class ThrottledTask implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ThrottledTask(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (kind == 1) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
        }
        return insets;
    }
}
