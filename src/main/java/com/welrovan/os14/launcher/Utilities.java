package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class Utilities {
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    private Utilities() {
    }

    /** Opens the system's battery usage screen. */
    public static void startBatterySys(Context context) {
        context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
