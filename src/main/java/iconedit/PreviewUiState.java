/*
 * Remembers the last overlay view and paints its text for the current mode.
 */
package iconedit;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

/** The text shown over a wallpaper preview (a label or a toolbar's title); mode 2 draws it dark, 3 light. */
public class PreviewUiState {
    public int mode = 3;
    public View current;

    public void update(View view) {
        current = view;
        // Only mode 2 gives black; 3 and every other value give white. A view that is neither a
        // Toolbar nor a TextView is only recorded.
        int color = mode == 2 ? Color.BLACK : Color.WHITE;
        if (view instanceof Toolbar) {
            ((Toolbar) view).setTitleTextColor(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
