/*
 * Starts the system picker for openable images and records on the launcher which photo widget
 * asked, so the result can be routed back to it.
 */
package com.welrovan.os14.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.welrovan.os14.launcher.Launcher;

import widget.clock.PhotoFrameWidget;

/** Opens the image picker for a photo widget; the Launcher hands the picked image to the widget. */
public final class PhotoWidgetClickListener implements View.OnClickListener {
    private final PhotoFrameWidget widget;

    public PhotoWidgetClickListener(PhotoFrameWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Set before starting, since the result arrives later through the launcher, not here.
        widget.mLauncher.mPendingPhotoWidget = widget;
        try {
            widget.mLauncher.startActivityForResult(pick, Launcher.REQUEST_PICK_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No app can pick an image, so nothing stays pending.
            widget.mLauncher.mPendingPhotoWidget = null;
        }
    }
}
