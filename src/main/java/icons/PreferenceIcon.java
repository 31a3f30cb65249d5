/*
 * Wraps one drawable for a settings entry.
 */
package icons;

import android.graphics.drawable.Drawable;

/** An icon loaded for a settings entry, handed to the settings screen's handler. */
public class PreferenceIcon {

    public final Drawable drawable;

    public PreferenceIcon(Drawable drawable) {
        this.drawable = drawable;
    }
}
