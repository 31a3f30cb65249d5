package com.widgetbox.lib.framewidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import shapemask.ShapeMaskProcessor;

/**
 * Crops a picked photo into a frame slot's mask ("mask_file"), optionally under the frame's back
 * image ("back_file"); the photos come in "is_select_images_uri".
 */
public class NewCropPhotoActivity extends ComponentActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickLauncher;
    public ImageView surfaceView;
    public ImageView cropView;
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    public Bitmap croppedBitmap;
    public Bitmap overlayBitmap;
    public Bitmap resultBitmap;
    public ShapeMaskProcessor maskProcessor;
    public Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new ImageView(this);
        cropView = new ImageView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(cropView, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
        maskBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("mask_file"));
        String back = getIntent().getStringExtra("back_file");
        overlayBitmap = back == null ? null : BitmapFactory.decodeFile(back);
        if (maskBitmap != null) {
            maskProcessor = new ShapeMaskProcessor(Math.max(maskBitmap.getWidth(), maskBitmap.getHeight()));
            cropView.setImageBitmap(maskBitmap);
        }
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("is_select_images_uri");
        if (uris != null) {
            loadImages(uris);
        }
    }

    /** Shows the first photo to crop. */
    public void loadImages(ArrayList<Uri> uris) {
        if (uris.isEmpty()) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uris.get(0))) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (photo != null) {
                sourceUri = uris.get(0);
                surfaceView.setImageBitmap(photo);
            }
        } catch (IOException | SecurityException e) {
            // an unreadable photo leaves the previous one
        }
    }
}
