package com.android.billingclient.api;

/** Holds the screen a deferred task works on (the video view, the wallpaper wall). */
public final class y_2 {
    public final Object c;

    public y_2(Object c) {
        this.c = c;
    }
}
