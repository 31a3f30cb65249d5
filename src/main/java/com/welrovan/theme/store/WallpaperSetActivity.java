/*
 * Shows one wallpaper in a TransformSetImageView and sets its visible part when the button is
 * tapped. The wallpaper is either a store FeedItem from the intent or a picture given as the
 * intent's data. onSetClicked sets at once unless the wallpaper is prime, unrewarded and the user
 * is not prime. In that case it offers a loaded reward ad in WatchVideoDialog or opens the prime
 * screen. setWallpaper reads the view's matrix to cut out the visible columns, sets them, keeps a
 * store wallpaper under its id, and finishes with RESULT_OK.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

import adload.AdManager;
import ads.AdRequest;
import app.theme.ui.PrimeRateHost;
import app.theme.ui.WatchVideoDialog;
import com.liveeffectlib.edit.DialogClickListener;
import com.welrovan.os14.launcher.util.AppUtil;
import model.FeedItem;

/**
 * Sets a wallpaper ("wallpaper_data", or the picture given as the intent's data): the image is
 * panned and flung across, and the shown part is set.
 */
public class WallpaperSetActivity extends Activity {
    /** A watched reward ad unlocked this prime wallpaper. */
    public boolean rewarded;
    /**
     * This is false when the extra is absent, so a wallpaper is free unless it is marked.
     */
    public boolean isPrimeWallpaper;
    /**
     * Its matrix is read in setWallpaper to find the region the user panned to.
     */
    public TransformSetImageView imageView;
    /** The store's wallpaper, or null for a picture given as data. */
    private FeedItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set);
        imageView = findViewById(R.id.set_image);
        item = (FeedItem) getIntent().getSerializableExtra("wallpaper_data");
        // Glide loads the item's URL when there is an item, otherwise the intent's data Uri.
        Glide.with(this).load(item != null ? item.url : getIntent().getData()).into(imageView);
        isPrimeWallpaper = getIntent().getBooleanExtra("isPrimeWallpaper", false);
        findViewById(R.id.set_wallpaper_button).setOnClickListener(v -> onSetClicked());
    }

    /**
     * A prime wallpaper is set for a prime user or once a watched reward video unlocked it; else a
     * loaded reward video is offered, or the prime screen opens.
     */
    private void onSetClicked() {
        // Because of the order of these checks, a free or rewarded wallpaper never queries the
        // prime status.
        if (!isPrimeWallpaper || rewarded || AppUtil.isPrimeUser(getApplicationContext())) {
            setWallpaper();
            return;
        }
        // The result is null when no ad is ready, and the user is then sent to the prime screen.
        AdRequest ad = AdManager.getInstance(this).getLoadedAd(this, true);
        // The dialog needs both conditions: an application implementing PrimeRateHost and a loaded
        // ad.
        if (getApplication() instanceof PrimeRateHost && ad != null) {
            WatchVideoDialog dialog = new WatchVideoDialog(this);
            dialog.showGetWallpaperText();
            dialog.dismissListener = new DialogClickListener(this, dialog, ad);
            dialog.show();
        } else {
            // The implicit action is restricted to this app's package, so only an activity of this
            // app can receive it.
            startActivity(new Intent("com.welrovan.PrimeActivity").setPackage(getPackageName()));
        }
    }

    /** Sets the part of the image that the view shows, full height. */
    public void setWallpaper() {
        // While the drawable is not a BitmapDrawable, for example before Glide has finished, the
        // tap does nothing.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        float[] values = new float[9];
        imageView.matrix.getValues(values);
        // Only the x scale is read, and the cut always spans the full bitmap height.
        float scale = values[Matrix.MSCALE_X];
        // The translation is negative when the image is panned left, and dividing by the scale
        // gives bitmap pixels. A scale of 2 and a translation of -300 give left 150; a positive
        // translation clamps to 0.
        int left = Math.max(0, Math.round(-values[Matrix.MTRANS_X] / scale));
        // This is the visible width in bitmap pixels, capped at what lies right of left. A
        // 1080-wide view at scale 2 gives 540, but a 600-wide bitmap with left 150 caps it at 450.
        int width = Math.min(bitmap.getWidth() - left, Math.round(imageView.getWidth() / scale));
        WallpaperUtils.realSetWallpaper(this, Bitmap.createBitmap(bitmap, left, 0, width, bitmap.getHeight()),
                WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager()));
        if (item != null) {
            // The whole bitmap is kept, not the cut.
            WallpaperUtils.keepWallpaper(this, item.id, bitmap);
        }
        Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
