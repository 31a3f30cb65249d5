package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherLocation;

/** The toolbox's weather line: city, temperature and condition. */
public class ToolboxWeatherView extends TextView {
    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindWeather(WeatherData weather, WeatherLocation place) {
        String city = place == null ? "" : place.cityName + " ";
        setText(weather == null ? city : city + weather.temperature + " " + weather.condition);
    }
}
