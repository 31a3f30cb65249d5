package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

/** The theme store's wallpaper tab; its button asks for the 3D wallpapers. */
public class WallpaperTabActivity extends Activity {
    /** The tab shown last. */
    public static int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button wallpaper3d = new Button(this);
        wallpaper3d.setText(R.string.wallpaper_3d);
        wallpaper3d.setOnClickListener(new ViewClickDispatcher(this, 13));
        setContentView(wallpaper3d);
    }
}
