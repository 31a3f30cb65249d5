/*
 * Crops a photo for one frame slot. onCreate builds the screen in code: a full-size photo view,
 * the mask view drawn above it, and a bottom row of two buttons. It then registers the photo
 * picker, decodes the mask and optional back image from the intent's file paths, sizes a
 * ShapeMaskProcessor to the mask and shows the first photo it was given. loadImages changes
 * sourceUri only together with the shown photo. onCreate and loadImages never set croppedBitmap or
 * resultBitmap.
 */
package com.widgetbox.lib.framewidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.window.embedding.WrappedTargetCallback;

import com.welrovan.os14.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.clicklistener.ClickHandler;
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
        // Added first, so it is drawn below the mask view. -1 is MATCH_PARENT, so both image views
        // fill the root.
        root.addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(cropView, new FrameLayout.LayoutParams(-1, -1));
        // another photo (pick) or the masked crop (crop), both through ClickHandler 15
        LinearLayout actions = new LinearLayout(this);
        // Both buttons get the same kind of handler with the same code, so only the id set here
        // tells them apart. The label is chosen from that same id.
        for (int id : new int[] {R.id.action_pick, R.id.action_crop}) {
            Button button = new Button(this);
            button.setId(id);
            button.setText(id == R.id.action_pick ? R.string.crop_pick : R.string.crop_done);
            button.setOnClickListener(new ClickHandler(this, 15));
            actions.addView(button);
        }
        // -2 is WRAP_CONTENT, so the row keeps its natural size and sits at the bottom centre,
        // over both image views.
        root.addView(actions, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Registered in onCreate because the activity result API requires registration before the
        // activity is started.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new WrappedTargetCallback(this));
        // A file that cannot be decoded gives null. In that case no processor is built and the
        // mask view stays empty.
        maskBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("mask_file"));
        String back = getIntent().getStringExtra("back_file");
        overlayBitmap = back == null ? null : BitmapFactory.decodeFile(back);
        if (maskBitmap != null) {
            // The processor is sized by the mask's longer side; for example, a 300 x 400 mask
            // gives 400.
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
        // Only the first Uri is read. try-with-resources closes the stream even when decoding
        // throws.
        try (InputStream in = getContentResolver().openInputStream(uris.get(0))) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            // A photo that fails to decode leaves both the shown image and sourceUri unchanged.
            if (photo != null) {
                sourceUri = uris.get(0);
                surfaceView.setImageBitmap(photo);
            }
        } catch (IOException | SecurityException e) {
            // an unreadable photo leaves the previous one
        }
    }
}
