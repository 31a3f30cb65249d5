/*
 * One parsed weather answer: temperature and condition are fixed at construction, while city name
 * and code are set afterwards and become the saved choice in showWeather.
 */
package com.weather.widget;

/** The current weather of a city. */
public class WeatherData {
    public final String temperature;
    public final String condition;
    public String cityName;
    public String cityCode;

    public WeatherData(String temperature, String condition) {
        this.temperature = temperature;
        this.condition = condition;
    }
}
