/*
 * Screen that lets the user pick an image for the super folder and then apply it. The background
 * button opens the system content picker. onActivityResult copies the chosen image into app
 * storage and hands the file to TaskRunnable. applyConfig writes the selected item's path to the
 * "super_folder" preferences, which FolderSuperLayout listens to, then returns RESULT_OK and
 * finishes.
 */
package com.welrovan.os14.launcher.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.launcher.callbacks.DispatchClickListener;
import app.ui.actions.DispatchingClickListener;
import com.android.customization.model.color.TaskRunnable;
import com.welrovan.os14.launcher.R;

/** Chooses a super folder's background; applying stores it and closes the screen. */
public class FolderSuperConfigActivity extends Activity {
    /**
     * Null until a background is chosen; in that case applyConfig stores nothing but still returns
     * RESULT_OK and closes the screen.
     */
    public SuperFolderBgItem folderBgItem;

    public static void applyConfig(FolderSuperConfigActivity activity) {
        if (activity.folderBgItem != null) {
            activity.getSharedPreferences("super_folder", Context.MODE_PRIVATE).edit()
                    .putString("bg_file_path", activity.folderBgItem.filePath).apply();
        }
        activity.setResult(RESULT_OK);
        activity.finish();
    }
    public FolderSuperLayout folderSuperLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_folder_config);
        folderSuperLayout = findViewById(R.id.super_folder_preview);
        findViewById(R.id.super_folder_background).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), 1));
        findViewById(R.id.super_folder_apply).setOnClickListener(new DispatchingClickListener(this, 15));
        findViewById(R.id.super_folder_close).setOnClickListener(new DispatchClickListener(this, 7));
    }

    /** The picked picture is copied into the app's files and becomes the previewed background. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content Uri, leaves everything unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The current time in the name gives each pick its own file instead of overwriting the
        // previous one.
        File file = new File(getFilesDir(), "super_folder_bg_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException | NullPointerException e) {
            com.bumptech.glide.AppUtils.logIgnored(e);
            return;
        }
        BgItem item = new BgItem();
        item.superFolderBgItem = new SuperFolderBgItem(null);
        new TaskRunnable(item, this, 3, file).run();
    }

    /** An entry of the config list. */
    public static class CfgItem {
    }

    /** A config entry that offers a background picture. */
    public static class BgItem extends CfgItem {
        public SuperFolderBgItem superFolderBgItem;
    }
}
