package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperColors;
import android.graphics.Color;

import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import customization.IconLoadCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperColorTest {

    private static final class Recorder implements IconLoadCallback {
        final List<Object> loaded = new ArrayList<>();

        @Override
        public void onLoaded(Object result) {
            loaded.add(result);
        }

        @Override
        public void onError(Throwable error) {
            throw new AssertionError(error);
        }
    }

    private static WallpaperColorWrap colors(int color) {
        return new WallpaperColorWrap(new WallpaperColors(Color.valueOf(color), null, null));
    }

    private static void changeWallpaper(WallpaperColorModel model, WallpaperColorWrap home, Recorder recorder)
            throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> model.onWallpaperColorsChanged(home, null, false, recorder, continuation));
    }

    @Test
    public void newWallpaperColorsAreAppliedOnceAndReported() throws Exception {
        WallpaperColorModel model = new WallpaperColorModel(RuntimeEnvironment.getApplication());
        model.setColors(colors(Color.RED));
        Recorder recorder = new Recorder();
        WallpaperColorWrap blue = colors(Color.BLUE);

        changeWallpaper(model, blue, recorder);
        assertSame(blue, model.getAppliedHome());

        // The same colours again change nothing.
        model.setAppliedHome(null);
        model.applyColors(blue, null);
        changeWallpaper(model, colors(Color.BLUE), recorder);
        assertSame(blue, model.getAppliedHome());
        assertEquals(2, recorder.loaded.size());
    }

    @Test
    public void onlyNormalCustomOptionsPassTheFilter() {
        ColorCustomOption normal = new ColorCustomOption(Collections.emptyMap(), 0, "S",
                Arrays.asList(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{Color.RED})));
        ColorCustomOption custom = new ColorCustomOption(Collections.emptyMap(), 1, "S",
                Arrays.asList(new ColorCustomOption.ColorCustomInfo("color_custom", null)));
        ColorCustomOption empty = new ColorCustomOption(Collections.emptyMap(), 2, "S", new ArrayList<>());

        assertTrue(NormalColorFilter.INSTANCE.invoke(normal));
        assertFalse(NormalColorFilter.INSTANCE.invoke(custom));
        assertFalse(NormalColorFilter.INSTANCE.invoke(empty));
        assertFalse(NormalColorFilter.INSTANCE.invoke(new SpecialColorOption(3)));
    }
}
