/*
 * Drives the launcher under Robolectric to check that wallpaper-blur drawables register with the
 * launcher's blur provider, follow their view's page offset and screen position, and drop out of
 * the provider when their view is removed. Each test builds a Launcher activity, places a widget
 * through StartActivity helpers or the widget picker, then reads the blur drawable out of the
 * widget's views and compares its offsetX or scrollY with the view's state. Tests that add an
 * analogue clock clear the page's children at the end.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.liblauncher.blur.util.BlurConstraintLayout;
import com.liblauncher.blur.util.BlurView;
import android.view.View;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.launcher.WidgetsView;
import com.welrovan.os14.widget.OSBasicWidget;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpaper.WallpaperFetcher;

/**
 * Robolectric supplies the wallpaper manager, main looper and activity lifecycle, so the whole
 * launcher can be driven from a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurTest {

    /**
     * Wallpaper and preferences are written through this context before a Launcher is built, so
     * that launcher already sees them when the widgets are created.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aClockPanelBlursTheSetWallpaperAndFollowsThePagesAndItsSetting() throws Exception {
        // 25 apps fill the first page and start a second.
        for (int i = 0; i < 25; i++) {
            // String.format zero-pads the index, giving App00 through App24.
            StartActivity.install(String.format("App%02d", i));
        }
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // The wallpaper is twice the screen width so each of the two pages maps to its own slice:
        // with a 1080 px screen it is 2160 px wide, and page 1 starts at offset 1080.
        Bitmap wallpaper = Bitmap.createBitmap(screen * 2, 100, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(context).setBitmap(wallpaper);
        // Set before the launcher is built, since the assertions below expect a blurred wallpaper
        // to exist.
        WallpaperFetcher.blurSupported = true;
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The clock is meant for the second page, so the workspace must be on it before the
        // long-press opens edit mode and the widget picker.
        launcher.mWorkspace.snapToPage(1);
        launcher.mWorkspace.getChildAt(1).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        ((WidgetsView) launcher.mWidgetsView).getRow(2).performClick();
        // Runs the queued main-thread work so the chosen widget is actually placed before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = ((CellLayout) launcher.mWorkspace.getChildAt(1)).mShortcutsAndWidgets;
        // The last child of the page's item container is the host just added; its first child is
        // the widget view itself.
        OSBasicWidget clock = (OSBasicWidget) ((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0);
        BlurDrawable blur = (BlurDrawable) clock.mBlurDrawable;
        BlurWallpaperProvider provider = launcher.mBlurWallpaperProvider;

        assertTrue(provider.listeners.contains(blur));
        // The provider keeps the blurred wallpaper at the full wallpaper width, here twice the
        // screen.
        assertEquals(screen * 2, provider.blurredWallpaper.getWidth());
        // On the last page the panel shows the wallpaper's right end; on the first, its left.
        assertEquals(screen, blur.offsetX, 0);
        launcher.mWorkspace.snapToPage(0);
        // Snapping starts a scroll; idling a second lets it settle so the offset reflects page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, blur.offsetX, 0);
        // Robolectric draws no frames, so the scroll notice a frame would give is sent here.
        ReflectionHelpers.callInstanceMethod(clock.getViewTreeObserver(), "dispatchOnScrollChanged");
        int[] at = new int[2];
        clock.mWidgetContainer.getLocationOnScreen(at);
        // The drawable's scrollY must equal the widget container's on-screen top, so the blurred
        // slice lines up with the wallpaper behind it.
        assertEquals(at[1], blur.scrollY, 0);

        ((ViewGroup) clock.getParent().getParent()).removeAllViews();
        // Removing the host detaches the widget, and the assertion requires its drawable to leave
        // the provider's listeners then.
        assertFalse(provider.listeners.contains(blur));
    }

    @Test
    public void thePhotoWidgetsBlurredPanelFollowsItsPlaceOnScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The photo wall widget's root view holds the blurred panel as its first child.
        BlurConstraintLayout panel = (BlurConstraintLayout) ((ViewGroup) StartActivity.addWidget(launcher, R.string.widget_photo_wall)).getChildAt(0);

        assertTrue(launcher.mBlurWallpaperProvider.listeners.contains(panel.blurDrawable));
        ReflectionHelpers.callInstanceMethod(panel.getViewTreeObserver(), "dispatchOnScrollChanged");
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        // As with the clock panel, scrollY must match the panel's on-screen top once the scroll
        // notice is delivered.
        assertEquals(at[1], panel.blurDrawable.scrollY, 0);
    }

    @Test
    public void theAnalogueClocksBlurViewFollowsItsPlaceOnScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BlurView view = StartActivity.addWidget(launcher, R.string.widget_image_clock).findViewById(R.id.image_clock_blur);

        assertTrue(launcher.mBlurWallpaperProvider.listeners.contains(view.blurDrawable));
        // Compared by identity: the view's background must be the very drawable the provider
        // holds, not a copy.
        assertTrue(view.getBackground() == view.blurDrawable);
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertEquals(at[1], view.blurDrawable.scrollY, 0);
        // the clock lets go of the clock broadcasts as it leaves the window
        ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.removeAllViews();
    }

    @Test
    public void aBlurViewMadeOrRestyledWithDarkModeOnIsDark() {
        // Committed synchronously before the launcher is built, so dark mode is already on when
        // the clock widget creates its blur view.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("dark_mode", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BlurDrawable blur = ((BlurView) StartActivity.addWidget(launcher, R.string.widget_image_clock).findViewById(R.id.image_clock_blur)).blurDrawable;
        assertTrue(blur.darkMode);
        // The overlay paint's colour must switch to the drawable's dark colour, not just the
        // darkMode flag.
        assertEquals(blur.darkColor, blur.overlayPaint.getColor());
        // a new wallpaper restyles it
        launcher.mBlurWallpaperProvider.refresh();
        assertTrue(blur.darkMode);
        assertEquals(blur.darkColor, blur.overlayPaint.getColor());
        ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.removeAllViews();
    }
}
