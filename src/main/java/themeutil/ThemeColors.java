/*
 * Reads one colour attribute from a context's theme.
 */
package themeutil;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour the context's theme gives the attribute. */
    public static int resolveAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // A theme without the attribute yields 0, fully transparent; recycle returns the array for
        // reuse.
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
