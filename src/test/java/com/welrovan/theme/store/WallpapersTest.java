package com.welrovan.theme.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.welrovan.os14.launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    private Launcher launcher;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void theRotatingWallpaperBroadcastSetsTheDownloadedFile() throws Exception {
        Context app = launcher.getApplicationContext();
        File file = app.getFileStreamPath("rotating_wallpaper.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.getSharedPreferences("wallpaper", 0).edit().putInt("wallpaper_presentation_mode", 2).commit();

        app.sendBroadcast(new Intent("com.welrovan.os14.launcher.action.ROTATION_WALLPAPER_UPDATED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        File moved = app.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg");
        for (int i = 0; i < 100 && (moved.exists() || file.exists()); i++) Thread.sleep(20);

        assertFalse(moved.exists());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
