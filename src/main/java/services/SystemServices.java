/*
 * A static helper that returns the UI mode service from a context, untyped.
 */
package services;

import android.content.Context;

/** Looks up system services. */
public final class SystemServices {
    public static Object getUiModeService(Context context) {
        return context.getSystemService(Context.UI_MODE_SERVICE);
    }
}
