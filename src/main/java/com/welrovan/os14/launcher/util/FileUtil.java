package com.welrovan.os14.launcher.util;

import android.os.Environment;

/**
 * Where the launcher keeps its files on shared storage.
 */
public final class FileUtil {
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/launcher";
    }
}
