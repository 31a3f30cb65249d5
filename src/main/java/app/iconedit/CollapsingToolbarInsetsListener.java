/*
 * Sets the view's top padding to the status bar inset, replacing rather than adding to it, so
 * repeated inset passes never stack; the insets pass on unconsumed.
 */
package app.iconedit;

import android.view.View;
import android.view.WindowInsets;

/** In scroll mode the collapsing toolbar starts below the status bar. */
public final class CollapsingToolbarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }
}
