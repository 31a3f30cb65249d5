/*
 * Lays out a weather clock at the start of a frame and a white weather line at its end, and opens
 * the weather screen through ClickHandler 12 on a tap. Once attached, the widget watches the
 * chosen city. Each city code starts a ColorConfigTask for that city's query, and its callback
 * parses the result and posts the text to the main thread. query is the blocking step: it loads,
 * then reports on the calling thread.
 */
package launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.clicklistener.ClickHandler;
import app.launcher.callbacks.WeatherClockWidget;
import com.android.customization.model.color.ColorConfigTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherQuery;
import com.weather.widget.WidgetWeatherActivity;

/** The home screen's weather clock widget: the clock over the chosen city's weather; a tap opens the weather screen. */
public class WeatherWidgetData extends FrameLayout {
    public final TextView weatherLine;

    public WeatherWidgetData(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new WeatherClockWidget(context, null), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        weatherLine = new TextView(context);
        weatherLine.setTextColor(0xFFFFFFFF);
        addView(weatherLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setOnClickListener(new ClickHandler(this, 12));
    }

    public static Context context(WeatherWidgetData widget) {
        return widget.getContext();
    }

    /** Queries the chosen city's weather in the background once shown and when another is chosen; before a city is chosen there is none. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetWeatherActivity.watchChosenCity(this, code -> new ColorConfigTask(this, new WeatherQuery(code), 4, (com.weather.widget.WeatherCallback) query -> {
            // parseWeather gives null for a result it cannot read, and the line then keeps
            // whatever it showed before.
            WeatherData weather = com.bumptech.glide.AppUtils.parseWeather(query.result);
            if (weather != null) {
                // The callback runs on whichever thread did the loading, so the view is updated
                // through post.
                post(() -> weatherLine.setText(weather.temperature + " " + weather.condition));
            }
        }));
    }

    /** Loads the query's weather (blocking), then tells the callback. */
    public void query(com.weather.widget.WeatherQuery query, com.weather.widget.WeatherCallback callback) throws java.io.IOException {
        // load blocks and can throw IOException, in which case the callback is never told.
        query.load();
        callback.onWeatherLoaded(query);
    }
}
