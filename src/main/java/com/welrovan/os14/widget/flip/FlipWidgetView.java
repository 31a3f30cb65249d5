/*
 * Keeps its first child, a TextClock, on the pattern stored for appWidgetId by listening to the
 * "flip_widget" preferences while attached. It flips by rotating the whole view about its vertical
 * axis and swapping which of its two children is visible.
 */
package com.welrovan.os14.widget.flip;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextClock;

import app.launcher.callbacks.ClickDispatcher;

/**
 * A widget with a front and a back face (its two children); a tap flips it over. The front clock
 * shows the time pattern its settings sheet stored for its widget id.
 */
public class FlipWidgetView extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    public boolean showingBack;
    public int appWidgetId;

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 4));
    }

    /** The stored time pattern of the widget, 24-hour until one is chosen. */
    static String config(Context context, int appWidgetId) {
        return context.getSharedPreferences("flip_widget", Context.MODE_PRIVATE).getString("config_" + appWidgetId, "HH:mm");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().getSharedPreferences("flip_widget", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        // Applied once on attach, because registering does not report the current value.
        onSharedPreferenceChanged(null, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getSharedPreferences("flip_widget", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        TextClock front = (TextClock) getChildAt(0);
        // Both formats get the same pattern, so the device's 12/24-hour setting does not change
        // what shows. Any key change in the file, even another widget's, re-reads it here, and the
        // first child must be a TextClock.
        front.setFormat12Hour(config(getContext(), appWidgetId));
        front.setFormat24Hour(config(getContext(), appWidgetId));
    }

    public void flip() {
        showingBack = !showingBack;
        animate().rotationY(showingBack ? 180 : 0).setDuration(300).start();
        // The faces swap at the start of the 300 ms turn, and only with exactly two children. The
        // first tap turns the view to 180 with the second child shown.
        if (getChildCount() == 2) {
            getChildAt(0).setVisibility(showingBack ? INVISIBLE : VISIBLE);
            getChildAt(1).setVisibility(showingBack ? VISIBLE : INVISIBLE);
        }
    }
}
