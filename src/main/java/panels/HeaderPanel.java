/*
 * Keeps the content view of the sidebar header, fixed at construction.
 */
package panels;

import android.view.View;

/** The sidebar's header and its content view. */
public class HeaderPanel {
    public final View contentView;

    public HeaderPanel(View contentView) {
        this.contentView = contentView;
    }
}
