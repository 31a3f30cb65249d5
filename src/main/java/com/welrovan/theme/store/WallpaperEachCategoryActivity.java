package com.welrovan.theme.store;

import android.app.Activity;

/** Lists the wallpapers of one category. */
public class WallpaperEachCategoryActivity extends Activity {
}
