/*
 * Starts the launcher activity once per test and checks two things from that state. First,
 * clicking the workspace's page indicator shows the all-apps host without any wait. Second,
 * Glide's registry holds the app's rewinder factory for ByteBuffer data and still decodes a real
 * PNG. The second test reads private Glide fields by reflection, so it depends on those field
 * names.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.request.FutureTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

/** The page dots' tap to all apps, and Glide's ByteBuffer rewinder, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
public class PageDotsAndByteBufferTest {

    private Launcher launcher;

    @Before
    public void start() {
        // setup() drives the activity through create, start, resume and visible, so the workspace
        // and its indicator exist before each test touches them.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void aTapOnThePageDotsOpensAllAppsAtOnce() {
        launcher.mWorkspace.mPageIndicator.performClick();
        // Checked straight after the click with no looper idle, so the host must become visible
        // synchronously.
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
    }

    @Test
    public void glideRewindsByteBuffersWithTheAppsFactoryAndDecodesAPicture() throws Exception {
        Registry registry = Glide.get(launcher).getRegistry();
        // Registry keeps its rewinder registry in a private field, and DataRewinderRegistry keeps
        // a private map from data class to factory; both are opened with setAccessible before
        // reading.
        Field registryField = Registry.class.getDeclaredField("dataRewinderRegistry");
        registryField.setAccessible(true);
        Field rewinders = DataRewinderRegistry.class.getDeclaredField("rewinders");
        rewinders.setAccessible(true);
        Map<?, ?> factories = (Map<?, ?>) rewinders.get(registryField.get(registry));
        assertTrue(factories.get(ByteBuffer.class) instanceof data.buffer.ByteBufferRewinderFactory);

        // Bytes load as ByteBuffer data, which the decode rewinds through that factory.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6×4 bitmap encoded as lossless PNG gives known dimensions to compare against after
        // decoding.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FutureTarget<Bitmap> load = Glide.with(launcher.getApplicationContext()).asBitmap().load(png.toByteArray()).submit();
        // Glide delivers the finished request through the main looper, which Robolectric runs only
        // when idled, so the loop idles it every 5 ms until the future is done; there is no upper
        // bound on the wait.
        while (!load.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A width of 6 shows the bytes were decoded as the source image, not just that the load
        // finished.
        assertEquals(6, load.get().getWidth());
    }
}
