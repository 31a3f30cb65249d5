package com.welrovan.theme.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

import model.FeedItem;

/**
 * Sets a wallpaper ("wallpaper_data", or the picture given as the intent's data): the image is
 * panned and flung across, and the shown part is set.
 */
public class WallpaperSetActivity extends Activity {
    /** A watched reward ad unlocked this prime wallpaper. */
    public boolean rewarded;
    public TransformSetImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set);
        imageView = findViewById(R.id.set_image);
        FeedItem item = (FeedItem) getIntent().getSerializableExtra("wallpaper_data");
        if (item != null) {
            Glide.with(this).load(item.url).into(imageView);
        } else {
            imageView.setImageURI(getIntent().getData());
        }
        findViewById(R.id.set_wallpaper_button).setOnClickListener(v -> setWallpaper());
    }

    /** Sets the part of the image that the view shows, full height. */
    public void setWallpaper() {
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        float[] values = new float[9];
        imageView.matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        int left = Math.max(0, Math.round(-values[Matrix.MTRANS_X] / scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(imageView.getWidth() / scale));
        WallpaperUtils.realSetWallpaper(this, Bitmap.createBitmap(bitmap, left, 0, width, bitmap.getHeight()),
                WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager()));
        Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
