package com.welrovan.os14.launcher.util;

import android.os.Environment;

public final class FileUtil {

    /** The folder holding one sub-folder per named settings backup. */
    public static String getBaseBackupPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/launcher/backup";
    }
}
