package app.iconedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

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
