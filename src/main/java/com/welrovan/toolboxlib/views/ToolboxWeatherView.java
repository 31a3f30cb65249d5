/*
 * A text view for weather whose text changes only through bindWeather. The click listener set in
 * the constructor stays for the view's whole life.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.actions.DispatchingClickListener;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherLocation;

/** The toolbox's weather line: city, temperature and condition; a tap opens the weather screen. */
public class ToolboxWeatherView extends TextView {
    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new DispatchingClickListener(this, 18));
    }

    public void bindWeather(WeatherData weather, WeatherLocation place) {
        String city = place == null ? "" : place.cityName + " ";
        // With both arguments null the text is empty. With only weather null it is the city and a
        // trailing space. Otherwise it is city, temperature and condition joined by spaces.
        setText(weather == null ? city : city + weather.temperature + " " + weather.condition);
    }
}
