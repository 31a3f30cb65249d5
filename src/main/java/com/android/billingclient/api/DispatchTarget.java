/*
 * A single immutable holder for the object a deferred task works on.
 */
package com.android.billingclient.api;

/** Holds the screen a deferred task works on (the video view, the wallpaper wall). */
public final class DispatchTarget {
    public final Object c;

    public DispatchTarget(Object c) {
        this.c = c;
    }
}
