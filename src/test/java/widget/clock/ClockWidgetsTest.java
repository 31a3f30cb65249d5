package widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.AlarmClock;

import app.widget.clock.ImageClockWidget;
import app.widget.clock.IosClockWidget;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetsTest {

    private static CellLayout page(Launcher launcher) {
        return (CellLayout) launcher.mWorkspace.getChildAt(0);
    }

    @Test
    public void largeClockShowsTimeAndBatteryAndOpensTheClockApp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ClockWidgetLarge clock = new ClockWidgetLarge(launcher);
        page(launcher).addViewToCellLayout(clock, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("57%", clock.batteryText.getText().toString());
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)), clock.weekText.getText().toString());
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), clock.monthText.getText().toString());

        clock.contentView.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
        // Detaching lets go of the clock and battery broadcasts.
        page(launcher).mShortcutsAndWidgets.removeAllViews();
    }

    @Test
    public void imageAndWorldClocksFollowTheTimeBroadcasts() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ImageClockWidget image = new ImageClockWidget(launcher);
        IosClockWidget world = new IosClockWidget(launcher);
        page(launcher).addViewToCellLayout(image, 0, 0);
        page(launcher).addViewToCellLayout(world, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        image.secondImage.setRotation(-1);
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        float minuteHand = image.secondImage.getRotation();
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        assertTrue(minuteHand >= minute * 6f && minuteHand <= (minute + 1) * 6f);
        assertTrue(image.mDark);
        assertTrue(world.binding.clockSecond1.getText().toString().startsWith("New York\n"));
        page(launcher).mShortcutsAndWidgets.removeAllViews();
    }
}
