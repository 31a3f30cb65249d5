/*
 * A fixed-colour drawable. The View constructor only forwards the view's context, and the colour
 * is the same either way.
 */
package drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** The plain grey shown while an image loads or when it fails. */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(Context context) {
        super(0xFFD6D6D6);
    }

    public PlaceholderDrawable(View view) {
        this(view.getContext());
    }
}
