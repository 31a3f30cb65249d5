package com.android.wallpaper.module;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.os14.launcher.R;

import java.util.Collections;

/**
 * Sets a wallpaper from an activity, showing a progress dialog until it is done. No anonymous
 * classes here: WallpaperSetter$1 is the given lifecycle observer.
 */
public final class WallpaperSetter {
    public final StaticWallpaperSetter persister;
    public Dialog dialog;

    public WallpaperSetter(StaticWallpaperSetter persister) {
        this.persister = persister;
    }

    public void setWallpaper(FragmentActivity activity, Bitmap bitmap) {
        dialog = ProgressDialog.show(activity, null, activity.getString(R.string.wallpaper_setting_progress), true);
        activity.getLifecycle().addObserver(new WallpaperSetter$1(this));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                persister.setWallpaper(bitmap, Collections.emptyList(), 0, 0, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.post(this::dismissDialog);
        }).start();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
