package com.android.wallpaper.model;

/**
 * A wallpaper the picker can show; only passed through here.
 */
public class WallpaperInfo {
}
