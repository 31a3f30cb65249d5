package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Previews the wallpaper wall before it is set as the live wallpaper. */
public class WallpaperWallPreviewActivity extends Activity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
    }
}
