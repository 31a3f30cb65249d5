package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.launcher.callbacks.DispatchRunnable;
import app.ui.actions.DispatchingClickListener;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherLocation;
import com.weather.widget.WidgetWeatherActivity;
import kotlin.jvm.internal.Ref;

/** The toolbox's weather line: city, temperature and condition; a tap opens the weather screen. */
public class ToolboxWeatherView extends TextView {
    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new DispatchingClickListener(this, 18));
    }

    public void bindWeather(WeatherData weather, WeatherLocation place) {
        String city = place == null ? "" : place.cityName + " ";
        setText(weather == null ? city : city + weather.temperature + " " + weather.condition);
    }

    /** Fetches the chosen city's weather in the background once shown; before a city is chosen there is none. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (WidgetWeatherActivity.getCityCode(WidgetWeatherActivity.getWeatherPrefs(getContext())) != null) {
            WidgetWeatherActivity.readServer(getContext());
            new Thread(fetch(WidgetWeatherActivity.getPlace(getContext()))).start();
        }
    }

    /** The background fetch that binds its result to this view. */
    protected Runnable fetch(WeatherLocation place) {
        Ref.ObjectRef<WeatherLocation> ref = new Ref.ObjectRef<>();
        ref.element = place;
        return new DispatchRunnable(18, this, ref);
    }
}
