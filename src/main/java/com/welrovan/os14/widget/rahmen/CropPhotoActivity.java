/*
 * Loads the image from the intent's data into a surface view under a fixed mask and frame. It also
 * restores the frame's saved path list from preferences, for the "widget_id" extra or 0 when that
 * is absent. PhotoStore writes the list back, comma-joined, under "frame_" plus the frame id.
 */
package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrovan.os14.R;
import com.welrovan.os14.widget.rahmen.util.MySurfaceView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.launcher.callbacks.ClickDispatcher;
import photoframe.ColorSelectionListener;

/**
 * Places a photo (the intent's data) under a photo frame's mask; saving stores it as the frame's
 * photo for the widget in the "widget_id" extra (ClickDispatcher 25).
 */
public class CropPhotoActivity extends Activity {
    public int maskResId;
    public int frameResId;
    public MySurfaceView surfaceView;
    public ColorSelectionListener photoData;
    public final PhotoStore photoStore = new PhotoStore();

    /** Keeps each frame's photo files. */
    public class PhotoStore {
        public void update(ColorSelectionListener data) {
            getSharedPreferences("rahmen_photos", Context.MODE_PRIVATE).edit()
                    .putString("frame_" + data.frameId, TextUtils.join(",", data.photoPaths)).apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_photo);
        maskResId = R.drawable.rahmen_mask;
        frameResId = R.drawable.rahmen_frame;
        surfaceView = findViewById(R.id.crop_surface);
        photoData = new ColorSelectionListener(getIntent().getIntExtra("widget_id", 0));
        String kept = getSharedPreferences("rahmen_photos", Context.MODE_PRIVATE).getString("frame_" + photoData.frameId, "");
        // Empty text gives an empty list, because splitting "" would give one empty path. The
        // ArrayList copy is needed because Arrays.asList has a fixed size and cannot be added to.
        photoData.photoPaths = kept.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(kept.split(",")));
        // Try-with-resources closes the stream on every path.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // decodeStream returns null for data it cannot decode, so photo can be null without an
            // exception.
            surfaceView.photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // an unreadable photo leaves the frame empty
        }
        ClickDispatcher clicks = new ClickDispatcher(this, 25);
        findViewById(R.id.save_photo).setOnClickListener(clicks);
        findViewById(R.id.crop_cancel).setOnClickListener(clicks);
    }
}
