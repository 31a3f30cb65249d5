package com.welrovan.theme.store;

import android.app.Activity;

/** Sets the picture given as the intent's data as the wallpaper. */
public class WallpaperSetActivity extends Activity {
    /** A watched reward ad unlocked this prime wallpaper. */
    public boolean rewarded;
}
