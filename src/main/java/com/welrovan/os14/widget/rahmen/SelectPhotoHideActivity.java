/*
 * Starts one picker when first created and finishes once its answer comes back, so the screen
 * itself is never left on show. PhotoWidgetView.sWidgetType decides which picker opens: type 1
 * gets the system content picker for any image, and its answer is forwarded with the widget id to
 * CropPhotoActivity. Any other type gets the frame editor on "Frame12". A non-empty "file_name" in
 * an OK answer is stored under "frame_<widget id>" and then announced by a broadcast that only
 * this package receives.
 */
package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.widgetbox.lib.framewidget.FrameEditActivity;

import photowidget.PhotoWidgetView;

/**
 * Picks the picture for the photo widget named by the "widget_id" extra. A frame widget
 * (PhotoWidgetView.sWidgetType 0) opens the frame editor on its 2x2 frame, keeps the saved picture
 * as the widget's photo and tells the widgets; a round photo widget (1) picks a photo and hands it
 * to CropPhotoActivity, which keeps it.
 */
public class SelectPhotoHideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the picker was already started before a recreation, and its
        // answer still reaches the recreated activity; starting it again would stack a second
        // picker.
        if (savedInstanceState == null && PhotoWidgetView.sWidgetType == 1) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 16);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, FrameEditActivity.class).putExtra("frame_id", "Frame12"), 15);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, CropPhotoActivity.class).setData(data.getData())
                    .putExtra("widget_id", getIntent().getIntExtra("widget_id", 0)));
        }
        String picture = data == null ? null : data.getStringExtra("file_name");
        if (resultCode == RESULT_OK && picture != null && !picture.isEmpty()) {
            // kept as CropPhotoActivity keeps a frame's photos, under the widget id
            getSharedPreferences("rahmen_photos", Context.MODE_PRIVATE).edit()
                    .putString("frame_" + getIntent().getIntExtra("widget_id", 0), picture).apply();
            sendBroadcast(new Intent("com.welrovan.os14..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT").setPackage(getPackageName()));
        }
        // Finishes on every answer, also on a cancel or a failed pick, so the screen never stays
        // open empty.
        finish();
    }
}
