/*
 * Immutable holder of one advertising id string.
 */
package com.android.wallpaper.module;

/**
 * The device's advertising id.
 */
public final class AdvertisingIdInfo {
    public final String id;

    public AdvertisingIdInfo(String id) {
        this.id = id;
    }
}
