package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The launcher's settings screen. */
public class LauncherSetting extends Activity {
    public static void startLauncherSetting(Context context) {
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
