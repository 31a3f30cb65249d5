package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.welrovan.os14.switchwidget.SwitchViewImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    private static int rotation(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private static SwitchViewImageView firstTile(SwitchWidgetHostView widget) {
        return widget.findViewById(com.welrovan.os14.launcher.R.id.switch_tile_1);
    }

    /** 23 is AppOpsManager.OP_WRITE_SETTINGS, which Settings.System.canWrite asks. */
    private static void allowWriteSettings(Activity activity, int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(23, Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void aTapFlipsTheSettingAndTheWidgetRedrawsAfterBeingReattached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        allowWriteSettings(activity, AppOpsManager.MODE_ALLOWED);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        SwitchWidgetHostView widget = new SwitchWidgetHostView(activity, 77);
        root.addView(widget);
        root.removeView(widget);
        root.addView(widget);

        SwitchViewImageView before = firstTile(widget);
        before.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, rotation(activity));
        // The update broadcast rebuilt the tiles.
        SwitchViewImageView after = firstTile(widget);
        assertEquals(true, after != before);
        assertEquals("rotation", after.binding.getTitle());
    }

    @Test
    public void withoutWritePermissionATapAsksForItAndChangesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        allowWriteSettings(activity, AppOpsManager.MODE_ERRORED);
        SwitchWidgetHostView widget = new SwitchWidgetHostView(activity, 78);
        activity.setContentView(widget);

        firstTile(widget).performClick();

        assertEquals(0, rotation(activity));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
