/*
 * Single-method listener that receives a WeatherQuery after its load finished; queryWeather calls
 * it only when no exception was thrown.
 */
package com.weather.widget;

/** Hears that a weather query has its answer. */
public interface WeatherCallback {
    void onWeatherLoaded(WeatherQuery query);
}
