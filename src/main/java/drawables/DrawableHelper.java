/*
 * Returns the layer at index 0 of the ripple, which holds the content the ripple draws over.
 */
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public final class DrawableHelper {
    private DrawableHelper() {
    }

    /** The content under a ripple. */
    public static Drawable unwrapRipple(RippleDrawable ripple) {
        return ripple.getDrawable(0);
    }
}
