package com.welrovan.os14.launcher;

import android.os.Build;

public final class Utilities {
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    private Utilities() {
    }
}
