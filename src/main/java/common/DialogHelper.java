/*
 * Static helpers: fixed theme folders under external storage, a file-exists check, a
 * live-wallpaper check and a one-value analytics event. The folder fields are public and mutable,
 * so downloadDir starts equal to themeDir but callers can point it elsewhere.
 */
package common;

import android.os.Environment;
import android.app.WallpaperManager;
import android.content.Context;
import java.io.File;

/** Where the theme store keeps its downloaded and unpacked themes. */
public class DialogHelper {
    public static String themeDir = Environment.getExternalStorageDirectory().getPath() + "/OS14Launcher/theme/";
    /** Where a detail page's download is unpacked: the folder themes are applied from. */
    public static String downloadDir = themeDir;

    private DialogHelper() {
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isLiveWallpaperActive(Context context) {
        // getWallpaperInfo is non-null only while a live wallpaper is set, so a still image gives
        // false.
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    /** Reports an analytics event with one value. */
    public static void onEvent(android.content.Context context, String event, String value) {
        com.umeng.analytics.MobclickAgent.onEvent(context, event, java.util.Collections.singletonMap(event, value));
    }
}
