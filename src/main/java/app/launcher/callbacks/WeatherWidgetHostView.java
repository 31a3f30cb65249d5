/*
 * Hosts a GalaxyWeatherWidget inside a launcher widget host view and, on construction, picks black
 * or white text and icon tinting from the saved settings and the location permission. On a
 * wallpaper change it drops the shared WeatherWallpaperCache entry and asks the widget to recolor
 * each icon view that exists.
 */
package app.launcher.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.weather.widget.WeatherWallpaperCache;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

public final class WeatherWidgetHostView extends LauncherKKWidgetHostView {
    public final GalaxyWeatherWidget weatherWidget;

    public WeatherWidgetHostView(Context context) {
        super(context, null);
        boolean colorModeAuto = SettingData.getColorModeAuto(context);
        boolean weatherIcon = SettingData.getWeatherIcon(context);
        // Weather icons count as shown only when the setting is on and the location permission
        // check passes.
        boolean showIcons = weatherIcon && com.bumptech.glide.SystemUtils.hasLocationPermission(context);
        boolean nightModeEnable = SettingData.getNightModeEnable(context);
        weatherWidget = new GalaxyWeatherWidget(context, null);
        // Automatic coloring is passed to the widget only when auto color mode and shown icons
        // both hold; if either is false it stays off.
        boolean autoTheme = colorModeAuto && showIcons;
        weatherWidget.autoColorTemplate = autoTheme;
        TextView currentTempTextView = weatherWidget.currentTempTextView;
        TextView todayTempTextView = weatherWidget.todayTempTextView;
        ImageView todayIconView = weatherWidget.todayIconView;
        ImageView currentIconView = weatherWidget.currentIconView;
        // Auto theming or night mode gives black text and a black SRC_ATOP tint on the icons;
        // otherwise the filters are removed so the icons show their own colors, and the text turns
        // white. Each view is null-checked before use.
        if (autoTheme || nightModeEnable) {
            if (todayTempTextView != null) {
                todayTempTextView.setTextColor(Color.BLACK);
            }
            if (currentTempTextView != null) {
                currentTempTextView.setTextColor(Color.BLACK);
            }
            if (currentIconView != null) {
                currentIconView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
            if (todayIconView != null) {
                todayIconView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            if (currentIconView != null) {
                currentIconView.setColorFilter(null);
            }
            if (todayIconView != null) {
                todayIconView.setColorFilter(null);
            }
            if (todayTempTextView != null) {
                todayTempTextView.setTextColor(Color.WHITE);
            }
            if (currentTempTextView != null) {
                currentTempTextView.setTextColor(Color.WHITE);
            }
        }
        // The widget is added only after its colors are set.
        addView(weatherWidget);
    }

    // Clears the cached wallpaper state and re-tints both icons.
    @Override
    public final void onWallpaperChange() {
        GalaxyWeatherWidget galaxyWeatherWidget = weatherWidget;
        if (galaxyWeatherWidget != null) {
            WeatherWallpaperCache wallpaperCache = WeatherWallpaperCache.getInstance();
            // The cache is a shared singleton, so nulling it here affects every holder of the
            // instance; it is cleared before either icon is recolored.
            wallpaperCache.cached = null;
            ImageView imageView = galaxyWeatherWidget.currentIconView;
            if (imageView != null) {
                galaxyWeatherWidget.updateIconColor(imageView);
            }
            ImageView imageView2 = galaxyWeatherWidget.todayIconView;
            if (imageView2 != null) {
                galaxyWeatherWidget.updateIconColor(imageView2);
            }
        }
    }
}
