package com.weather.widget;

/** The weather fetched for one city. */
public class WeatherData {
    public final String temperature;
    public final String condition;

    public WeatherData(String temperature, String condition) {
        this.temperature = temperature;
        this.condition = condition;
    }
}
