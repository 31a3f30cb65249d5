package com.welrovan.os14.widget.clock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

/** The clock widget's settings: its theme and whether it takes the wallpaper's colours. */
public class ClockSettingActivity extends Activity {
    public boolean adaptWallpaperColor;
    /** 101 when opened for a widget just dropped on the workspace. */
    public int launchType;
    public int appWidgetId;
    public String clockThemeKey;
    public boolean themeApplied;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        launchType = intent.getIntExtra("launch_type", 0);
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
        clockThemeKey = intent.getStringExtra("clock_theme_key");
    }
}
