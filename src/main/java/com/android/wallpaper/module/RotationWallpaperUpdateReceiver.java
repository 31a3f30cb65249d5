/*
 * On each broadcast, counts the run and gives the context and the goAsync result to a
 * ColorConfigTask on a new thread, so the work can go on after onReceive returns.
 */
package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.customization.model.color.ColorConfigTask;

/**
 * Sets a newly downloaded rotating wallpaper (ColorConfigTask case 2) off the main thread.
 */
public final class RotationWallpaperUpdateReceiver extends BroadcastReceiver {
    /** Times the receiver ran in this process. */
    public static int sInitFlag;

    @Override
    public void onReceive(Context context, Intent intent) {
        sInitFlag++;
        // The PendingResult from goAsync keeps the broadcast open until finish is called on it.
        new Thread(new ColorConfigTask(this, context, 2, goAsync())).start();
    }
}
