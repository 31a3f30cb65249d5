package launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The home screen's weather widget; a tap opens the weather screen. */
public class WeatherWidgetData extends FrameLayout {
    public WeatherWidgetData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context context(WeatherWidgetData widget) {
        return widget.getContext();
    }

    /** Loads the query's weather (blocking), then tells the callback. */
    public void query(com.weather.widget.WeatherQuery query, com.weather.widget.WeatherCallback callback) throws java.io.IOException {
        query.load();
        callback.onWeatherLoaded(query);
    }
}
