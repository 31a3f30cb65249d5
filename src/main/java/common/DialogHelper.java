package common;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class DialogHelper {
    /** Where downloaded themes are unpacked, one folder per theme name. */
    public static String themeDir = Environment.getExternalStorageDirectory() + "/ThemeStore/";

    private DialogHelper() {
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean isLiveWallpaperActive(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }
}
