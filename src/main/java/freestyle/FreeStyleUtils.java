/*
 * Writes free-style values into the "free_style_share_pre" file under keys made of the style id
 * followed by a fixed suffix, the same keys FreeStyleData reads and watches.
 */
package freestyle;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/** Stores the free-style layouts in "free_style_share_pre", each key prefixed by its style id. */
public final class FreeStyleUtils {
    private static final String PREFS = "free_style_share_pre";

    /**
     * The JSON is stored as given and replaces any earlier value for that style.
     */
    public static void saveCustomData(Context context, int styleId, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit()
                .putString(styleId + "free_style_custom_data", json).apply();
    }

    /** The apps are kept as one ";"-separated list of package names. */
    public static void saveApps(int styleId, Context context, ArrayList<String> apps) {
        // Entries are joined with ";" as given, so empty entries survive as empty fields; putApp
        // passes flattened component names. apply updates the in-memory value at once and writes
        // to disk later.
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit()
                .putString(styleId + "free_style_apps", TextUtils.join(";", apps)).apply();
    }
}
