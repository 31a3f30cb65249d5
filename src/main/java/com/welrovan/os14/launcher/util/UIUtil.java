package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.welrovan.os14.launcher.setting.data.SettingData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class UIUtil {

    public static void startSystemSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Splits a "package/class" component string into its parts. */
    public static String[] initStringData(String data) {
        return data.split("/");
    }

    /** Writes every setting into the backup folder called name. */
    public static void backupData(Context context, String name) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, SettingData.BACKUP_FILE)))) {
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
        }
    }

    public static void deleteDirectory(String path) {
        File[] files = new File(path).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                deleteDirectory(file.getPath());
            } else {
                file.delete();
            }
        }
        new File(path).delete();
    }
}
