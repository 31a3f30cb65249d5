/*
 * Lays out two buttons in code. Pick opens the system content picker for images, and its result
 * goes to SelectorCallback 5. Close is handled by DispatchingClickListener 3. onActivityResult
 * then handles only request 16 and writes the bitmap it receives as a PNG to cropPath before
 * returning that path.
 */
package com.welrovan.editlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.window.embedding.SelectorCallback;

import app.ui.actions.DispatchingClickListener;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gives an icon a picture of the user's: picks a photo, crops it square (SelectorCallback 5) and keeps the crop
 * under getSaveDir; its path goes back to the opener as "icon_path".
 */
public class EditInfoActivity extends ComponentActivity {
    // the crop's output file, and the picked photo it comes from
    public String cropPath;
    public Uri pickedUri;

    public static String getSaveDir() {
        // Sits directly under the external storage root. This method only builds the path and does
        // not create the directory.
        return new File(Environment.getExternalStorageDirectory(), "launcher/edit").getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate because AndroidX requires launchers to be registered
        // before the activity is started.
        ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(),
                (ActivityResultCallback) new SelectorCallback(this, 5));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button pick = new Button(this);
        pick.setText(R.string.edit_info_pick);
        pick.setOnClickListener(v -> picker.launch("image/*"));
        root.addView(pick);
        Button close = new Button(this);
        close.setText(R.string.edit_info_close);
        close.setOnClickListener(new DispatchingClickListener(this, 3));
        root.addView(close);
        setContentView(root);
    }

    /** The crop (request 16) returns the square picture: it is kept at cropPath and handed back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, another request code or missing data leaves the screen open with no
        // result set.
        if (requestCode != 16 || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap cropped = data.getParcelableExtra("data");
        // cropPath must already name a writable file when the result arrives. try-with-resources
        // closes the stream even when compress fails, and the quality value of 100 does not matter
        // for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(cropPath)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If the write fails, the activity stays open and no path is returned.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("icon_path", cropPath));
        finish();
    }
}
