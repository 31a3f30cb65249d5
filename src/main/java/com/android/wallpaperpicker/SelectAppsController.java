/*
 * Callback that receives the loaded live wallpapers; WallpaperPickerActivity implements it.
 */
package com.android.wallpaperpicker;

import java.util.List;

/**
 * Shows the live wallpapers to pick from.
 */
public interface SelectAppsController {
    void onWallpapersLoaded(List wallpapers);
}
