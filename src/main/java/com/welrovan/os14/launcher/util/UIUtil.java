/*
 * Static helpers for the settings screens: opening system settings, splitting component strings,
 * writing the backup that SettingData.restorePrefValue reads back, deleting a folder tree, and a
 * desktop lock whose unlock time lives in a static field, so it lasts only while the process does.
 */
package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.widget.EditText;

import com.welrovan.os14.launcher.R;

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
        // With no '/' the result has a single element, so callers reading index 1 must check the
        // length.
        return data.split("/");
    }

    /** Writes every setting into the backup folder called name. */
    public static void backupData(Context context, String name) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        // An existing folder of the same name is reused and its backup file overwritten.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, SettingData.BACKUP_FILE)))) {
            // Copied into a HashMap, which is Serializable, and written as one object holding the
            // boxed values getAll returns.
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
        }
    }

    public static void deleteDirectory(String path) {
        File[] files = new File(path).listFiles();
        // Children go first, depth first, because a folder must be empty to be deleted; failed
        // deletes are ignored.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                deleteDirectory(file.getPath());
            } else {
                file.delete();
            }
        }
        new File(path).delete();
    }

    // When the desktop lock was last opened with the right pattern.
    private static long sLastUnlockTime;

    /** True when the desktop lock was last opened more than 5 minutes ago (or never). */
    public static boolean isUnlockOver5Minute() {
        // E.g. 300000 ms after an unlock this is still false, and 300001 ms after it turns true;
        // with no unlock the time is 0, so it is true.
        return System.currentTimeMillis() - sLastUnlockTime > 5 * 60 * 1000;
    }

    /** Asks for the lock pattern (ChooseLockPattern's); the right one opens the lock for 5 minutes. */
    public static void showDesktopLockDialog(Context context, boolean alreadyOpen) {
        if (alreadyOpen) {
            return;
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("pref_lock_pattern", null) == null) {
            // No pattern opens the lock yet: the settings show their security row, highlighted, to set one.
            context.startActivity(new android.content.Intent(context, com.welrovan.os14.launcher.LauncherSetting.class)
                    .putExtra("highlight_security", true).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        EditText pattern = new EditText(context);
        // Only digits can be typed, and they are masked as a password.
        pattern.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context).setTitle(R.string.desktop_lock_title).setView(pattern)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The stored pattern is read again on OK, so a change made while the dialog
                    // was open is used; a wrong entry just closes the dialog without unlocking.
                    String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_lock_pattern", null);
                    if (pattern.getText().toString().equals(saved)) {
                        sLastUnlockTime = System.currentTimeMillis();
                    }
                }).show();
    }
}
