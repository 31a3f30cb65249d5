package com.weather.widget;

/** The digital clock's weather line. */
public final class LiuDigtalClock {
    /** Loads the city's weather into a new query kept in holder[0], then tells the callback; a failure tells nothing. */
    public static void queryWeather(WeatherQuery[] holder, String city, WeatherCallback callback) {
        holder[0] = new WeatherQuery(city);
        try {
            holder[0].load();
            callback.onWeatherLoaded(holder[0]);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
