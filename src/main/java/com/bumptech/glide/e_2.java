package com.bumptech.glide;

import android.util.Log;

import com.weather.widget.WeatherData;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's error reporting and weather parsing. */
public final class e_2 {
    /** Logs an error that was caught and not passed on. */
    public static void j(Throwable t) {
        Log.w("Launcher", "Ignored error", t);
    }

    /** Reads the weather server's JSON ({"city", "code", "condition", "temp"}); null if unreadable. */
    public static WeatherData c0(String json) {
        try {
            JSONObject object = new JSONObject(json);
            WeatherData data = new WeatherData(object.optString("temp"), object.optString("condition"));
            data.cityName = object.optString("city");
            data.cityCode = object.optString("code");
            return data;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
