/*
 * A text clock that, from construction on, sends taps to a ClickDispatcher of kind 0 holding this
 * widget.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** The clock and weather widget; a tap opens the weather screen. */
public class WeatherClockWidget extends TextClock {
    public WeatherClockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 0));
    }

    /**
     * Static access to the widget's context for callers that hold only the widget.
     */
    public static Context contextOf(WeatherClockWidget widget) {
        return widget.getContext();
    }
}
