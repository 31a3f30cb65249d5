package com.liveeffectlib.preview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.bumptech.glide.manager.WallpaperPreviewHolder;
import com.welrovan.os14.launcher.R;

import app.blur.DispatchRunnable;

/** Previews the 3D live wallpaper before it is applied; its button applies it (DispatchRunnable 3). */
public class PreviewActivity extends Activity {
    public boolean wallpaperApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button apply = new Button(this);
        apply.setText(R.string.set_wallpaper);
        apply.setOnClickListener(v -> v.post(new DispatchRunnable(new WallpaperPreviewHolder(this), 3)));
        setContentView(apply);
    }
}
