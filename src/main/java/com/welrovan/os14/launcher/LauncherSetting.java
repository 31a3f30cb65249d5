package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/** The launcher's settings screen. */
public class LauncherSetting extends Activity {
    /** Opens the system's choice of home app, or the home chooser where there is none. */
    public static void makeDefaultLauncherPre(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null));
        }
    }
}
