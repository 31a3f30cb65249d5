/*
 * Both paths sit under a launcher folder at the root of external storage, the backup one inside
 * it; they are built fresh on each call.
 */
package com.welrovan.os14.launcher.util;

import android.os.Environment;

/**
 * Where the launcher keeps its files on shared storage.
 */
public final class FileUtil {
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/launcher";
    }

    /** The folder holding one sub-folder per named settings backup. */
    public static String getBaseBackupPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/launcher/backup";
    }
}
