package app.launcher.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import iconback.IconBackHolder;
import loader.IconLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weatherWidgetTextIsBlackInNightModeAndWhiteOtherwise() {
        assertEquals(Color.WHITE, new WeatherWidgetHostView(context).weatherWidget.currentTempTextView.getCurrentTextColor());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_night_mode_enable", true).commit();
        assertEquals(Color.BLACK, new WeatherWidgetHostView(context).weatherWidget.currentTempTextView.getCurrentTextColor());
    }

    @Test
    public void iconBackNamesReachTheCallbackAndAreKeptOnTheHolder() {
        List<Object> loaded = new ArrayList<>();
        int[] errorCount = new int[1];
        IconLoadCallback callback = new IconLoadCallback() {
            @Override
            public void onOptionsLoaded(List<Object> list) {
                loaded.addAll(list);
            }

            @Override
            public void onError(Throwable t) {
                errorCount[0]++;
            }
        };
        IconBackHolder holder = new IconBackHolder();
        new DispatchTask(holder, callback, 3, new ArrayList<String>()).run();
        assertEquals(1, errorCount[0]);
        assertNull(holder.iconBackNames);

        new DispatchTask(holder, callback, 3, new ArrayList<>(Arrays.asList("round", "square"))).run();
        assertEquals(Arrays.asList("round", "square"), loaded);
        assertEquals(Arrays.asList("round", "square"), holder.iconBackNames);
    }
}
