package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's own helpers (not Glide).
 */
public final class f_2 {
    /** A toast of the text; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static Toast B(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
