/*
 * Pairs a city query with the server's raw text answer. load blocks on the network through
 * WidgetWeatherActivity.loadWeather and leaves result null when the server answers with status 400
 * or more.
 */
package com.weather.widget;

/** A weather request for one city, and the server's JSON answer once loaded. */
public class WeatherQuery {
    public final String city;
    public String result;

    public WeatherQuery(String city) {
        this.city = city;
    }

    /** Loads the answer from the weather server (blocking). */
    public void load() throws java.io.IOException {
        result = WidgetWeatherActivity.loadWeather(city);
    }
}
