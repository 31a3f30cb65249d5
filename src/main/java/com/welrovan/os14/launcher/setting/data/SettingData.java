/*
 * Static getters and setters over the default SharedPreferences, each pairing a fixed key with the
 * default returned when nothing is stored. Setters use apply, so a read right after sees the new
 * value in memory while the disk write lags. restorePrefValue is the inverse of UIUtil.backupData:
 * it picks the newest backup file, wipes the current preferences and writes back each stored entry
 * by its type. Screen-hide flags and notification packages use keys built from an id or a caller
 * key rather than fixed names.
 */
package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.Set;

/** The launcher's settings, kept in the default SharedPreferences. */
public final class SettingData {

    /** The file a backup folder holds the settings in (written by UIUtil.backupData). */
    public static final String BACKUP_FILE = "settings.bak";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setPrefIsScreenHide(Context context, long screenId, boolean hide) {
        prefs(context).edit().putBoolean("pref_screen_hide_" + screenId, hide).apply();
    }

    /**
     * The key is built per screen id, e.g. id 3 reads pref_screen_hide_3; an id never stored
     * counts as not hidden.
     */
    public static boolean getPrefIsScreenHide(Context context, long screenId) {
        return prefs(context).getBoolean("pref_screen_hide_" + screenId, false);
    }

    public static int getWorkspaceDefaultPage(Context context) {
        return prefs(context).getInt("pref_workspace_default_page", 0);
    }

    public static void setWorkspaceDefaultPage(Context context, int page) {
        prefs(context).edit().putInt("pref_workspace_default_page", page).apply();
    }

    public static boolean getDockEnableVibration(Context context) {
        return prefs(context).getBoolean("pref_dock_enable_vibration", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    /** The package of the app whose unread count the preference key shows. */
    public static String getNotificationAppsPkg(Context context, String key) {
        // The caller's key gets a _pkg suffix, e.g. key x reads x_pkg.
        return prefs(context).getString(key + "_pkg", "");
    }

    public static boolean getDesktopLockDesktop(Context context) {
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static int getAppsSort(Context context) {
        // The sort is stored as a string and parsed here, which is why setAppsSort writes
        // String.valueOf; a stored value that is not a number makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(prefs(context).getString("pref_apps_sort", "0"));
    }

    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putString("pref_apps_sort", String.valueOf(sort)).apply();
    }

    public static boolean getAppsSortChanged(Context context) {
        return prefs(context).getBoolean("pref_apps_sort_changed", false);
    }

    public static void setAppsSortChanged(Context context, boolean changed) {
        prefs(context).edit().putBoolean("pref_apps_sort_changed", changed).apply();
    }

    /** The package of the launcher model (plugin) in use; this package when none is chosen. */
    public static String getLauncherModel(Context context) {
        return prefs(context).getString("pref_launcher_model", context.getPackageName());
    }

    public static String getDrawerOrientation(Context context) {
        return prefs(context).getString("pref_drawer_orientation", "Vertical");
    }

    public static int getFolderBackgroundColor(Context context) {
        // Colours are packed ARGB ints; the default is opaque white here and opaque black for the
        // drawer background.
        return prefs(context).getInt("pref_folder_background_color", 0xFFFFFFFF);
    }

    public static void setFolderBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_background_color", color).apply();
    }

    public static void setFolderPreviewBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_preview_background_color", color).apply();
    }

    public static void setFolderIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_icon_label_color", color).apply();
    }

    public static int getDrawerCustomBgColor(Context context) {
        return prefs(context).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    public static void setDrawerCustomBgColor(Context context, int color) {
        prefs(context).edit().putInt("pref_drawer_bg_color", color).apply();
    }

    /** The apps left off the home screen, as short component strings each ended by ';'. */
    public static void setOS14RemoveAppsComponentName(Context context, String components) {
        // The string is stored as given, with no parsing or checking of the ';'-ended format.
        prefs(context).edit().putString("pref_os14_remove_apps_component_name", components).apply();
    }

    public static String getOS14RemoveAppsComponentName(Context context) {
        return prefs(context).getString("pref_os14_remove_apps_component_name", "");
    }

    /** Puts back the settings of the newest backup under FileUtil.getBaseBackupPath(). */
    public static void restorePrefValue(Context context) {
        // Every sub-folder of the backup folder is checked for a settings file and the most
        // recently modified one is kept; on equal times the later one in listing order wins
        // because of >=.
        File newest = null;
        File[] backups = new File(FileUtil.getBaseBackupPath()).listFiles();
        // listFiles gives null when the folder is missing or unreadable, so that case loops over
        // nothing and the method returns without change.
        for (File dir : backups == null ? new File[0] : backups) {
            File file = new File(dir, BACKUP_FILE);
            if (file.isFile() && (newest == null || file.lastModified() >= newest.lastModified())) {
                newest = file;
            }
        }
        if (newest == null) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(newest))) {
            // clear is queued on the same editor before the puts, so on commit keys absent from
            // the backup are removed; if reading throws before commit, nothing is changed at all.
            SharedPreferences.Editor editor = prefs(context).edit().clear();
            for (Map.Entry<String, ?> e : ((Map<String, ?>) in.readObject()).entrySet()) {
                Object v = e.getValue();
                // Each value goes back through the putter matching its boxed class as getAll
                // returned it; anything else, a String included, is stored as its string form.
                if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
                else editor.putString(e.getKey(), String.valueOf(v));
            }
            // commit writes synchronously, so the restored settings are on disk when the method
            // returns.
            editor.commit();
        } catch (Exception e) {
            // Any failure, such as an unreadable or wrongly typed file, is only logged; the caller
            // gets no signal.
            e.printStackTrace();
        }
    }
    private SettingData() {
    }

    public static boolean getColorModeAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_auto", false);
    }

    public static boolean getWeatherIcon(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_weather_icon", true);
    }

    /** The theme the clock widgets draw with. */
    public static void setWidgetClockThemeKey(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_widget_clock_theme_key", key).apply();
    }

    public static String getWidgetClockThemeKey(Context context) {
        // Null when no clock theme was ever stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_widget_clock_theme_key", null);
    }
    public static final String PREF_NIGHT_MODE = "pref_night_mode";
    public static final String PREF_CONTROL_CENTER = "pref_control_center";

    public static boolean getLauncherControlCenterEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CONTROL_CENTER, true);
    }
}
