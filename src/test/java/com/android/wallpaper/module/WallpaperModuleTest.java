package com.android.wallpaper.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperModuleTest {

    @Test
    public void theSettersDialogGoesWithItsActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DefaultModuleProvider factory = new DefaultModuleProvider();
        WallpaperSetter setter = new WallpaperSetter(factory.getWallpaperSetter(controller.get()));
        setter.setWallpaper(controller.get(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Dialog dialog = setter.dialog;

        controller.destroy();

        assertFalse(dialog.isShowing());
        assertNull(setter.dialog);
    }

    @Test
    public void theFactoryHandsOutOneInstanceOnTheApplicationContext() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultModuleProvider factory = new DefaultModuleProvider();

        IconModel model = factory.getIconModel(activity);

        assertSame(model, factory.getIconModel(activity.getApplicationContext()));
        assertSame(activity.getApplicationContext(), model.context);
    }
}
