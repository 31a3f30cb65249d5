package com.welrovan.os14.launcher.folder;

import android.app.Activity;
import android.content.Context;

/** Chooses a super folder's background; applying stores it and closes the screen. */
public class FolderSuperConfigActivity extends Activity {
    public SuperFolderBgItem selectedBg;

    public static void applyConfig(FolderSuperConfigActivity activity) {
        if (activity.selectedBg != null) {
            activity.getSharedPreferences("super_folder", Context.MODE_PRIVATE).edit()
                    .putString("bg_file_path", activity.selectedBg.filePath).apply();
        }
        activity.setResult(RESULT_OK);
        activity.finish();
    }
    public FolderSuperLayout folderSuperLayout;

    /** An entry of the config list. */
    public static class CfgItem {
    }

    /** A config entry that offers a background picture. */
    public static class BgItem extends CfgItem {
        public SuperFolderBgItem superFolderBgItem;
    }
}
