package com.liveeffectlib.edit;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Mode 2: the switch widget's settings button opens the system settings. */
public final class WallpaperFetcher implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Context context;

    public WallpaperFetcher(int mode, Object target, Context context) {
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
