/*
 * Two static helpers: one joins three strings onto a builder, the other inflates a layout with the
 * parent's context.
 */
package androidx.core.graphics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's layout inflating and string joining helpers. */
public final class InflateUtils {
    private InflateUtils() {
    }

    /** Appends the three parts and returns the whole. */
    public static String concat(StringBuilder sb, String a, String b, String c) {
        // The builder is changed in place, so any earlier contents lead the returned string.
        return sb.append(a).append(b).append(c).toString();
    }
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The context comes from parent, while root and attach decide where, if anywhere, the view
        // is attached.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
