package com.tcg.libgdxwallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.liveeffectlib.preview.PreviewActivity;

import starter.ActivityLauncher;

/** The 3D live wallpaper. */
public class MainActivity {
    /** Opens the system's live wallpaper preview for this app's wallpaper service. */
    public static void applyWallpaper(PreviewActivity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, "com.tcg.libgdxwallpaper.LiveWallpaperService"));
        ActivityLauncher.start(activity, intent);
    }
}
