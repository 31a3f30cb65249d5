/*
 * Mutable holder for a city's name and code; WidgetWeatherActivity fills it from preferences and
 * from server answers.
 */
package com.weather.widget;

/** The city the weather is shown for. */
public class CityInfo {
    public String name;
    public String code;
}
