package com.welrovan.theme.store;

import android.app.Activity;

/** Lists the store's live wallpapers in the chosen sort order. */
public class LiveWallpaperActivity extends Activity {
    /** The sort order in use: 0 newest, 1 most popular, 2 by name. */
    public static int sSortMode;
}
