package com.android.wallpaper.model;

import android.widget.ImageView;

import app.iconedit.WallpaperAsset;

/** The wallpaper section of the customization screen: a preview of the current wallpaper. */
public class WallpaperSectionController {
    public WallpaperAsset wallpaperInfo;
    public ImageView previewView;

    /** Decodes the wallpaper at the preview's size into it. */
    public void showWallpaper(WallpaperAsset wallpaper, ImageView view) {
        wallpaper.decodeBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), view::setImageBitmap);
    }
}
