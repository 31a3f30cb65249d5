/*
 * Static helpers for logging errors that are swallowed, parsing and fetching weather, showing
 * toasts, and finding the app with an active media session. fetchWeather loads the raw text with
 * WidgetWeatherActivity.loadWeather and parses it with parseWeather, and both failure paths end in
 * null.
 */
package com.bumptech.glide;

import android.util.Log;

import com.weather.widget.WeatherData;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.widget.Toast;
import com.weather.widget.WeatherLocation;
import java.io.IOException;

/** The app's error reporting and weather parsing. */
public final class AppUtils {
    /** Logs an error that was caught and not passed on. */
    public static void logIgnored(Throwable t) {
        Log.w("Launcher", "Ignored error", t);
    }

    /** Reads the weather server's JSON ({"city", "code", "condition", "temperature"}); null if unreadable. */
    public static WeatherData parseWeather(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optString returns "" for a missing key, so only text that is not a JSON object gives
            // null. For example {"city":"Oslo"} yields cityName Oslo with empty code, condition
            // and temperature.
            WeatherData data = new WeatherData(object.optString("temperature"), object.optString("condition"));
            data.cityName = object.optString("city");
            data.cityCode = object.optString("code");
            return data;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
    private AppUtils() {
    }

    /** Shows a short toast. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Fetches the city's weather (blocking) from the weather server setting, or null when it cannot be had. */
    public static WeatherData fetchWeather(String cityCode, WeatherLocation place) {
        try {
            // place is not read; the city code alone chooses what is loaded.
            return parseWeather(com.weather.widget.WidgetWeatherActivity.loadWeather(cityCode));
        } catch (IOException e) {
            // A network failure is logged as ignored and returns null, the same result as
            // unreadable text.
            logIgnored(e);
            return null;
        }
    }

    /** The package of the app whose media session is active, or null (none, or no notification access). */
    public static String activeMediaPackage(Context context) {
        try {
            // getActiveSessions throws SecurityException unless the listener component has
            // notification access; that case returns null.
            java.util.List<android.media.session.MediaController> sessions = context
                    .getSystemService(android.media.session.MediaSessionManager.class)
                    .getActiveSessions(new android.content.ComponentName(context, services.MusicNotificationListenerService.class));
            // When several sessions are active, the first in the returned list wins.
            return sessions.isEmpty() ? null : sessions.get(0).getPackageName();
        } catch (SecurityException e) {
            return null;
        }
    }
}
