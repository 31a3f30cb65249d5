/*
 * Insets listener that sets the view's top margin to the status bar inset, replacing any earlier
 * value.
 */
package app.iconedit;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/** In scroll mode the toolbar area (with the back view) sits below the status bar. */
public final class ToolbarFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public final IconSettingsFragment fragment;

    public ToolbarFragmentInsetsListener(IconSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Only margin-aware layout params are changed; setLayoutParams is needed so the new margin
        // triggers a layout pass.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = insets.getSystemWindowInsetTop();
            v.setLayoutParams(params);
        }
        return insets;
    }
}
