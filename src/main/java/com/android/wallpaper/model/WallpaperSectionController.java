package com.android.wallpaper.model;

/** The wallpaper entry of the icon settings; navigator opens its page. */
public class WallpaperSectionController {
    public final Object navigator;

    public WallpaperSectionController(Object navigator) {
        this.navigator = navigator;
    }
}
