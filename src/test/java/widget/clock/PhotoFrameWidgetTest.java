package widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.welrovan.os14.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameWidgetTest {

    private static Uri png(Launcher launcher) throws Exception {
        File file = new File(launcher.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPhotoIsShownCopiedAndRestoredForTheSameWidget() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PhotoFrameWidget widget = new PhotoFrameWidget(launcher, 7);
        assertFalse(widget.mWidgetContainer.hasImage);

        // A tap opens the picker; its answer reaches the widget through the Launcher.
        widget.photoView.performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(launcher)));

        assertNotNull(widget.photoView.getDrawable());
        assertTrue(widget.mWidgetContainer.hasImage);
        String saved = launcher.getSharedPrefs().getString("pref_gallery_content_uri_7", "");
        assertTrue(saved, saved.startsWith("file:") && saved.contains(launcher.getExternalCacheDir().getName()));

        PhotoFrameWidget restored = new PhotoFrameWidget(launcher, 7);
        assertTrue(restored.mWidgetContainer.hasImage);
        assertFalse(new PhotoFrameWidget(launcher, 8).mWidgetContainer.hasImage);
    }
}
