/*
 * Shows the chosen city's weather as two icon-and-text pairs: city plus temperature, then the
 * condition. It shares the clock's fetch path through LiuDigtalClock.watchWeather, so it refetches
 * whenever the saved city code changes, and its text is set on the view's thread. Tinting happens
 * only through updateIconColor, which depends on autoColorTemplate and the colour held in
 * WeatherWallpaperCache.
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherWallpaperCache;
import com.welrovan.os14.launcher.R;

/** The Galaxy-style weather widget: current and today's temperature, each with its icon; a tap opens the weather screen. */
public class GalaxyWeatherWidget extends LinearLayout {
    public boolean autoColorTemplate;
    public TextView currentTempTextView;
    public TextView todayTempTextView;
    public ImageView currentIconView;
    public ImageView todayIconView;
    /** The context of the launcher that hosts the widget. */
    public final Context hostContext;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        currentIconView = new ImageView(context);
        currentTempTextView = new TextView(context);
        todayIconView = new ImageView(context);
        todayTempTextView = new TextView(context);
        // The order of addView sets the row order: current icon, current text, today icon, today
        // text.
        addView(currentIconView);
        addView(currentTempTextView);
        addView(todayIconView);
        addView(todayTempTextView);
        setOnClickListener(new com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher(this, 10));
    }

    /** Fetches the chosen city's weather once shown and when another is chosen: the city and temperature, the condition, their icons. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LiuDigtalClock.watchWeather(this, weather -> {
            // A null cityName shows as the text null, because string concatenation renders it that
            // way.
            currentTempTextView.setText(weather.cityName + " " + weather.temperature);
            todayTempTextView.setText(weather.condition);
            // Both icons get the same drawable whatever the condition, and no tint is applied
            // here.
            currentIconView.setImageResource(R.drawable.weather_icon);
            todayIconView.setImageResource(R.drawable.weather_icon);
        });
    }

    /** With auto colour on, tints the icon with the colour that reads on the wallpaper. */
    public void updateIconColor(ImageView iconView) {
        // With autoColorTemplate off, the icon keeps any filter it had; otherwise SRC_ATOP
        // recolours its opaque pixels black or white, keeping its shape.
        if (autoColorTemplate) {
            iconView.setColorFilter(WeatherWallpaperCache.getInstance().iconColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
