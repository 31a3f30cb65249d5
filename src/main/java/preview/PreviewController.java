/*
 * Keeps the preview view that it shows and hides, fixed at construction.
 */
package preview;

import android.view.View;

/** Shows and hides a preview view. */
public class PreviewController {
    public final View view;

    public PreviewController(View view) {
        this.view = view;
    }
}
