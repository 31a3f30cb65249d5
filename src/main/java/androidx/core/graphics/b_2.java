package androidx.core.graphics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's own layout helper (not androidx API). */
public final class b_2 {
    public static View k(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
