package com.gallery.imageselector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/** Picks images from the gallery; finishing returns the selected paths. */
public class ImageSelectorActivity extends Activity {
    public static final ArrayList<String> sSelectedImages = new ArrayList<>();

    public void finishSelection() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(sSelectedImages)));
        finish();
    }
}
