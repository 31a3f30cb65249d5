/*
 * Click listener whose target's type depends on kind. Only kind 5 acts; any other kind ignores the
 * click.
 */
package app.dispatch;

import android.view.View;

import app.iconedit.IconSettingsFragment;
import app.iconedit.RecommendSheetDialogFragment;

/** Click handler by kind; 5 opens the icon settings' recommended wallpapers in a bottom sheet. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            IconSettingsFragment fragment = (IconSettingsFragment) target;
            // The sheet gets the fragment's recommendSection and is shown on the fragment's child
            // manager, so it lives and dies with that fragment.
            new RecommendSheetDialogFragment(fragment.recommendSection)
                    .show(fragment.getChildFragmentManager(), "recommend_wallpapers");
        }
    }
}
