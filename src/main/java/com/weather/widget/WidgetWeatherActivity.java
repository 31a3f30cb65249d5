package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import starter.ActivityLauncher;

/** The weather screen, opened from the weather widgets. */
public class WidgetWeatherActivity extends Activity {
    /** Opens the weather screen, which loads the current weather. */
    public static void loadWeather(Context context) {
        ActivityLauncher.start(context, new Intent(context, WidgetWeatherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The tapped widget redraws with the weather the screen loads. */
    public static void refreshWeather(View widget) {
        widget.invalidate();
    }
}
