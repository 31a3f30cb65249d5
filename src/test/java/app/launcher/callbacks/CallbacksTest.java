/*
 * Checks that a weather widget host view takes its temperature text colour from the night-mode
 * preference when built: white with the preference unset, black once pref_night_mode_enable is
 * committed as true.
 */
package app.launcher.callbacks;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weatherWidgetTextIsBlackInNightModeAndWhiteOtherwise() {
        assertEquals(Color.WHITE, new WeatherWidgetHostView(context).weatherWidget.currentTempTextView.getCurrentTextColor());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_night_mode_enable", true).commit();
        // A fresh view is built after the commit, so the new preference applies to it.
        assertEquals(Color.BLACK, new WeatherWidgetHostView(context).weatherWidget.currentTempTextView.getCurrentTextColor());
    }
}
