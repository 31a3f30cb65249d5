package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import starter.ActivityLauncher;

/** The weather screen, opened from the weather widgets. */
public class WidgetWeatherActivity extends Activity {
    // the weather server; a setting, this machine by default
    public static final String SERVER_KEY = "weather_server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    public static String server = DEFAULT_SERVER;

    public String cityQuery;
    public final CityInfo city = new CityInfo();
    // receives message 105 with the loaded WeatherData
    public Handler handler;

    /** Opens the weather screen, which loads the current weather. */
    public static void launch(Context context) {
        ActivityLauncher.start(context, new Intent(context, WidgetWeatherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        server = PreferenceManager.getDefaultSharedPreferences(this).getString(SERVER_KEY, DEFAULT_SERVER);
    }

    /** Fetches the weather for the city query as the server's JSON text. */
    public static String loadWeather(String cityQuery) throws IOException {
        URL url = new URL(server + "/weather?city=" + URLEncoder.encode(cityQuery, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The tapped widget redraws with the weather the screen loads. */
    public static void onWidgetClick(View widget) {
        widget.invalidate();
    }
}
