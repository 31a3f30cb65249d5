package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welrovan.os14.widget.rahmen.util.MySurfaceView;

import photoframe.ColorSelectionListener;

/** Places a photo under a photo frame's mask; saving stores it as the frame's photo. */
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
}
