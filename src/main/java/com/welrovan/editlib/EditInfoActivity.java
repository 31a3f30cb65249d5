package com.welrovan.editlib;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** Edits a contact card's picture: picks a photo, crops it square and keeps it under getSaveDir. */
public class EditInfoActivity extends Activity {
    // the crop's output file, and the picked photo it comes from
    public String cropPath;
    public Uri pickedUri;

    public static String getSaveDir() {
        return new File(Environment.getExternalStorageDirectory(), "launcher/edit").getAbsolutePath();
    }
}
