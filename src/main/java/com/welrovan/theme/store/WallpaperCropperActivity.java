/*
 * Takes the picture's URI from the intent data together with an apply_directly flag, shows the
 * picture in a TiledImageView through a BitmapRegionDecoder, and wires the back and apply buttons
 * to ClickHandler and ClickDispatcher. onWallpaperSet is the CropWallpaperTask callback: it shows
 * the result in a toast and closes the screen either way.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import com.android.photos.views.TiledImageView;
import app.clicklistener.ClickHandler;
import app.launcher.callbacks.ClickDispatcher;
import themestore.CropWallpaperTask;

/** Crops a picked picture to the wallpaper size; its back button closes it. */
public class WallpaperCropperActivity extends Activity implements CropWallpaperTask.Listener {
    /** Set on the home screen without asking where. */
    public boolean applyDirectly;
    public Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = getIntent().getData();
        // Defaults to false when the extra is absent.
        applyDirectly = getIntent().getBooleanExtra("apply_directly", false);
        setContentView(com.welrovan.os14.launcher.R.layout.wallpaper_cropper);
        // The picture is shown tile by tile, so a large one need not fit in memory at once.
        try (java.io.InputStream in = getContentResolver().openInputStream(imageUri)) {
            ((TiledImageView) findViewById(com.welrovan.os14.launcher.R.id.crop_image))
                    .setImage(BitmapRegionDecoder.newInstance(in, false));
        } catch (java.io.IOException e) {
            // A picture that cannot be opened or decoded is only logged, and the screen stays open
            // with no image set.
            e.printStackTrace();
        }
        findViewById(com.welrovan.os14.launcher.R.id.crop_back).setOnClickListener(new ClickHandler(this, 11));
        findViewById(com.welrovan.os14.launcher.R.id.crop_apply).setOnClickListener(new ClickDispatcher(this, 17));
    }

    @Override
    public void onWallpaperSet(boolean success) {
        Toast.makeText(this, success ? "Wallpaper set" : "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        // Closes after a failure as well as after success.
        finish();
    }
}
