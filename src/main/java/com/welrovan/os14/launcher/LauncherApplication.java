/*
 * Sets up process-wide services once at startup: it records itself as the static context, hands
 * itself to the ad manager, installs the wallpaper module factory and registers a Glide rewinder.
 */
package com.welrovan.os14.launcher;

import android.app.Application;
import android.content.Context;

/** The launcher's process; declared in the manifest so the home activity runs inside it. */
public class LauncherApplication extends Application implements app.theme.ui.PrimeRateHost {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        adload.AdManager.application = this;
        com.android.wallpaper.module.PrimeHelper.setFactory(new com.android.wallpaper.module.DefaultModuleProvider());
        // Glide rewinds ByteBuffer data through the app's own factory (it replaces Glide's for that class).
        com.bumptech.glide.Glide.get(this).getRegistry().register(new data.buffer.ByteBufferRewinderFactory());
    }

    /**
     * Returns null until onCreate has run, so any caller that runs earlier gets null.
     */
    public static Context getContext() {
        return sContext;
    }
}
