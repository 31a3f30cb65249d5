package com.welrovan.os14.launcher;

import android.app.Application;

/** The launcher's process; declared in the manifest so the home activity runs inside it. */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        app.ads.AdManager.application = this;
    }
}
