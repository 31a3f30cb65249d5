package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.liblauncher.blur.util.BlurView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import wallpaper.WallpaperFetcher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static int drawCentre(BlurDrawable2 drawable) {
        Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(out));
        return out.getPixel(10, 10);
    }

    @Test
    public void widgetPanelShowsTheBlurredWallpaperUntilItsPreferenceTurnsBlurOff() {
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(context);
        Bitmap wallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        provider.blurredWallpaper = wallpaper;
        WallpaperFetcher.blurSupported = true;
        BlurDrawable2 drawable = new BlurDrawable2(provider, 0, 3);

        int shown = drawCentre(drawable);
        assertEquals(255, Color.alpha(shown));
        assertTrue(Color.red(shown) > Color.blue(shown));

        drawable.preferences.edit().putBoolean("preference_blur_widget", false).commit();
        assertFalse(drawable.blurWidget);
        // the flat light colour: white at its own low alpha
        int flat = drawCentre(drawable);
        assertTrue(Color.alpha(flat) < 255);
        assertEquals(Color.red(flat), Color.blue(flat));

        // a cleared preference file reports a null key
        drawable.preferences.edit().clear().commit();
    }

    @Test
    public void refreshBlursTheHandedInWallpaperAndRestylesTheDrawables() {
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(context);
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 32; x++) {
                wallpaper.setPixel(x, y, Color.RED);
            }
        }
        int[] changes = new int[1];
        BlurOffsetListener listener = new BlurOffsetListener() {
            @Override
            public void onOffsetChanged(float offset) {
            }

            @Override
            public void onWallpaperChanged() {
                changes[0]++;
            }
        };
        provider.listeners.add(listener);
        provider.blurredWallpaper = wallpaper;
        provider.refresh();
        provider.listeners.remove(listener);

        assertEquals(wallpaper, provider.wallpaper);
        assertEquals(1, changes[0]);
        // red and blue run into each other at the edge
        int edge = provider.blurredWallpaper.getPixel(32, 32);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }

    @Test
    public void blurViewAboveTheScreenTopIsPlacedOneScreenLower() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlurView view = new BlurView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(50, 50));
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        view.setTranslationY(-100 - at[1]);
        new BlurScrollListener(0, view).onScrollChanged();
        int height = context.getResources().getDisplayMetrics().heightPixels;
        assertEquals(height - 100, view.blurDrawable.scrollY, 0);
    }
}
