/*
 * Builds a vertical, centred clock widget: a white TextClock at size 48 above a white weather
 * line. When attached, it calls watchWeather, which hands WidgetWeatherActivity.watchChosenCity a
 * factory that turns each chosen city code into a runnable started on a new thread. The runnable's
 * callback parses the query's text result and posts the parsed weather back to the view's thread.
 * queryWeather is a separate blocking helper that fills a one-slot holder, loads it and reports it
 * only when loading succeeded.
 */
package com.weather.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.customization.model.color.ColorConfigTask;

/** The digital weather clock widget: the time over the chosen city's weather line. */
public final class LiuDigtalClock extends LinearLayout {
    public final TextView weatherLine;

    public LiuDigtalClock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextClock clock = new TextClock(context);
        clock.setTextSize(48);
        clock.setTextColor(0xFFFFFFFF);
        addView(clock);
        weatherLine = new TextView(context);
        weatherLine.setTextColor(0xFFFFFFFF);
        addView(weatherLine);
    }

    /** Queries the chosen city's weather in the background once shown and when another is chosen; before a city is chosen there is none. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each weather shows as one line of city, temperature and condition, for example "Oslo 5
        // Rain"; a null cityName appears as the text null, because string concatenation renders it
        // that way.
        watchWeather(this, weather -> weatherLine.setText(weather.cityName + " " + weather.temperature + " " + weather.condition));
    }

    /** The chosen city's weather (ColorConfigTask 3), shown by view on the main thread once it is shown and when another city is chosen. */
    public static void watchWeather(android.view.View view, java.util.function.Consumer<WeatherData> show) {
        // The factory is applied to each city code and must return a Runnable, which
        // fetchForChosenCity starts on a new thread; every fetch gets a fresh one-slot
        // WeatherQuery array.
        WidgetWeatherActivity.watchChosenCity(view, code -> new ColorConfigTask(new WeatherQuery[1], code, 3, (WeatherCallback) query -> {
            WeatherData weather = com.bumptech.glide.AppUtils.parseWeather(query.result);
            // This runs off the main thread, so the result reaches show only through view.post; a
            // null parse posts nothing, and the view keeps its previous text.
            if (weather != null) {
                view.post(() -> show.accept(weather));
            }
        }));
    }

    /** Loads the city's weather into a new query kept in holder[0], then tells the callback; a failure tells nothing. */
    public static void queryWeather(WeatherQuery[] holder, String city, WeatherCallback callback) {
        // The query is stored before loading, so holder[0] holds it even when load throws.
        holder[0] = new WeatherQuery(city);
        try {
            holder[0].load();
            // Reached only when load did not throw; result can still be null, because loadWeather
            // returns null for an error status.
            callback.onWeatherLoaded(holder[0]);
        } catch (java.io.IOException e) {
            // The exception is only printed and the callback is not called, so this attempt shows
            // no weather.
            e.printStackTrace();
        }
    }
}
