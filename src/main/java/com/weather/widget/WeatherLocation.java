/*
 * Immutable wrapper for a city name, built by getPlace from the saved city_name preference.
 */
package com.weather.widget;

/** The city whose weather is shown. */
public class WeatherLocation {
    public final String cityName;

    public WeatherLocation(String cityName) {
        this.cityName = cityName;
    }
}
