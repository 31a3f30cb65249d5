package com.welrovan.theme.store;

import android.app.Activity;

/** Crops a picked picture to the wallpaper size; its back button closes it. */
public class WallpaperCropperActivity extends Activity {
}
