package com.liveeffectlib.preview;

import android.app.Activity;

/** Previews a live wallpaper before it is applied. */
public class PreviewActivity extends Activity {
    public boolean wallpaperApplied;
}
