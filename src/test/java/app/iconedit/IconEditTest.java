package app.iconedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IconEditTest {

    @Test
    public void bottomOnlySheetHidesTheOtherRowsAndReportsEachSliderAsAFraction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        float[] values = new float[3];
        IconEditBottomSheet sheet = new IconEditBottomSheet();
        sheet.layoutMode = 3;
        sheet.listener = new FloatValueListener() {
            public void onRadiusChanged(float v) { values[0] = v; }
            public void onOffsetChanged(float v) { values[1] = v; }
            public void onAlphaChanged(float v) { values[2] = v; }
        };
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, sheet.binding.topSeekBar.getVisibility());
        assertEquals(View.GONE, sheet.binding.middleTitle.getVisibility());
        sheet.binding.bottomSeekBar.setProgress(25);
        sheet.binding.topSeekBar.setProgress(50);
        sheet.binding.middleSeekBar.setProgress(10);
        assertEquals(0.25f, values[2], 0.001f);
        assertEquals(0.5f, values[0], 0.001f);
        assertEquals(0.1f, values[1], 0.001f);
        assertEquals("50", sheet.binding.topValue.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewBlurCropsToTheScreenShapeAtAFifthOfTheSize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bitmap source = Bitmap.createBitmap(1440, 1920, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        for (int x = 0; x < 720; x++) {
            for (int y = 0; y < 1920; y++) {
                source.setPixel(x, y, Color.RED);
            }
        }
        Bitmap out = new CenterCropBlur(activity, true).transform(Glide.get(activity).getBitmapPool(), source, 100, 100);

        // The 720x1280 screen shape cut from the middle of the 1440x1920 source is 1080x1920.
        assertEquals(216, out.getWidth());
        assertEquals(384, out.getHeight());
        // The red/blue edge sits at the middle and is blurred into a mix.
        int middle = out.getPixel(108, 192);
        assertNotEquals(0, Color.red(middle));
        assertNotEquals(0, Color.blue(middle));
        assertEquals(Color.RED, out.getPixel(0, 192));
    }
}
