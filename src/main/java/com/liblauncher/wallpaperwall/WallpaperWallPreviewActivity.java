package com.liblauncher.wallpaperwall;

import android.app.Activity;

/** The wallpaper wall: every wallpaper of the store in one list; its back button closes it. */
public class WallpaperWallPreviewActivity extends Activity {
}
