package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherLocation;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** App helpers (kept under their short name). */
public final class e_2 {
    private e_2() {
    }

    /** Logs a failure that the caller swallows. */
    public static void j(Throwable t) {
        Log.w("Launcher", t);
    }

    /** Shows a short toast. */
    public static void l0(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The weather server; the default is a server on this machine. */
    public static String sWeatherUrl = System.getProperty("weather.url", "http://127.0.0.1:8080/weather");

    /** Fetches the city's weather (blocking), or null when it cannot be had. */
    public static WeatherData d0(String cityCode, WeatherLocation place) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(sWeatherUrl + "?city=" + URLEncoder.encode(cityCode, "UTF-8")).openConnection();
            try (InputStream in = c.getInputStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return new WeatherData(json.getString("temperature"), json.getString("condition"));
            } finally {
                c.disconnect();
            }
        } catch (IOException | JSONException e) {
            j(e);
            return null;
        }
    }
}
