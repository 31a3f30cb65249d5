/*
 * A weather view that can be filled two ways: a caller pushes data through updateWeather, or, once
 * the view is attached, a chosen-city watch registered with WidgetWeatherActivity supplies it.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherLocation;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

/** A weather view that shows the weather fetched for its stored city (the large weather clock's line). */
public class ColorDbHolder extends ToolboxWeatherView {
    public ColorDbHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the pair straight to the base view's bindWeather; this class keeps no copy of either.
     */
    public void updateWeather(WeatherData weather, WeatherLocation place) {
        bindWeather(weather, place);
    }

    /** Fetches the chosen city's weather in the background once shown and when another is chosen; before a city is chosen there is none. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback ignores the code it receives and reads the place from the context on every
        // call, so the city stored at that moment is the one used.
        WidgetWeatherActivity.watchChosenCity(this, code -> new DispatchRunnable(0, this, WidgetWeatherActivity.getPlace(getContext())));
    }
}
