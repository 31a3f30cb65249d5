package androidx.core.graphics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** App helper (kept under its short name). */
public final class b_2 {
    private b_2() {
    }

    /** Appends the three parts and returns the whole. */
    public static String u(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
    public static View k(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
