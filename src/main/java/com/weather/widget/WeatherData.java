package com.weather.widget;

/** The current weather of a city. */
public class WeatherData {
    public String cityName;
    public String cityCode;
    public String condition;
    public int temperature;
}
