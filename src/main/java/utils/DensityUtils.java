/*
 * Converts dp to whole pixels.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 16dp at density 2.75 gives 44.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
