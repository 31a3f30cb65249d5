/*
 * While attached, the view listens for clock ticks through ClockReceiverRegistry and for restyle
 * requests through its own receiver. Every tick, time change or date change posts refreshTask, and
 * every restyle reruns applyTheme. onDetachedFromWindow undoes the registrations made in
 * onAttachedToWindow and also drops any pending refresh, so nothing fires for a detached view.
 */
package widget.clock;

import android.app.WallpaperColors;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.blur.BlurWallpaperProvider;
import clockupdate.ClockReceiverRegistry;
import clockupdate.ClockUpdateListener;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.clock.ClockView;

/** A text clock: the time over the date, refreshed by the clock broadcasts; a tap opens the clock app. */
public class TextClockView extends LinearLayout implements ClockUpdateListener {
    public final TextView timeText;
    public final TextView dateText;
    public final Intent clickIntent;
    /**
     * One shared task, so removeCallbacks cancels every pending copy at once.
     */
    private final DeferredActionRunnable refreshTask = new DeferredActionRunnable(this, 15);
    /** The clock settings' Apply and a picked face (action_clock_view_update) restyle the clock. */
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyTheme();
        }
    };

    public TextClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        timeText = new TextView(context);
        timeText.setTextSize(40);
        dateText = new TextView(context);
        addView(timeText);
        addView(dateText);
        // Resolved once, when the view is built.
        clickIntent = ClockView.getClockIntent(context);
        setOnClickListener(new ViewClickDispatcher(this, 19));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ClockReceiverRegistry.registerClockUpdateListener(getContext(), this);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        getContext().registerReceiver(themeReceiver, new IntentFilter("action_clock_view_update"), Context.RECEIVER_NOT_EXPORTED);
        // Restyles on every attach, since restyle broadcasts sent while detached were missed.
        applyTheme();
        // Posted so the text is filled on the UI thread right after attach, before any tick.
        post(refreshTask);
    }

    /**
     * Draws with the stored face (the Digital one in even-width figures) in white as the other clocks,
     * or with the wallpaper's main colour while clock_color_adapter_wallpaper is on.
     */
    private void applyTheme() {
        Bitmap wallpaper = BlurWallpaperProvider.getInstance(getContext()).wallpaper;
        // With the preference on and a wallpaper loaded, the text takes the wallpaper's primary
        // colour; with the preference off, or no wallpaper, it is white.
        int color = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("clock_color_adapter_wallpaper", false)
                && wallpaper != null ? WallpaperColors.fromBitmap(wallpaper).getPrimaryColor().toArgb() : Color.WHITE;
        timeText.setTextColor(color);
        dateText.setTextColor(color);
        // Any face key other than Digital, null included, keeps the default typeface.
        timeText.setTypeface("Digital".equals(SettingData.getWidgetClockThemeKey(getContext())) ? Typeface.MONOSPACE : Typeface.DEFAULT);
    }

    @Override
    protected void onDetachedFromWindow() {
        ClockReceiverRegistry.unRegisterForActionLock(this);
        getContext().unregisterReceiver(themeReceiver);
        // Drops a pending refresh so it cannot run after detach.
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeTick() {
        // post moves the refresh onto the view's UI thread, whichever thread delivers the tick.
        post(refreshTask);
    }

    @Override
    public void onTimeChange() {
        post(refreshTask);
    }

    @Override
    public void onDateChange() {
        post(refreshTask);
    }

    @Override
    public void removeSecondUpdate() {
        // Only cancels a pending refresh; the next tick posts it again.
        removeCallbacks(refreshTask);
    }
}
