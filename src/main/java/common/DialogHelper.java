package common;

import android.os.Environment;

/** Where the theme store keeps its downloaded and unpacked themes. */
public class DialogHelper {
    public static String themeDir = Environment.getExternalStorageDirectory().getPath() + "/OS14Launcher/theme/";
}
