package com.bumptech.glide.manager;

/** Holds the live wallpaper preview a deferred apply works on. */
public final class z_2 {
    public final Object c;

    public z_2(Object c) {
        this.c = c;
    }
}
