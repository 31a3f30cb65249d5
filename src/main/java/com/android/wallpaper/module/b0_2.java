package com.android.wallpaper.module;

/** When the user was last sent to rate the app (millis). */
public final class b0_2 {
    public static long e;

    private b0_2() {
    }
}
