/*
 * Shows a bottom sheet with two radio choices for the flip clock's pattern and keeps the choice in
 * config until Save. The static helpers write config to the "flip_widget" preferences under
 * "config_" plus the widget id, which is the key FlipWidgetView.config reads, and close the sheet.
 */
package com.welrovan.os14.widget.flip;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrovan.os14.launcher.R;

import app.ui.actions.DispatchingClickListener;

/** The flip widget's settings sheet, opened when the widget is dropped: its clock's time pattern, stored per widget. */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    public final int appWidgetId;
    public String config;

    public FlipWidgetConfigBottomSheet(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flip_widget_sheet);
        config = FlipWidgetView.config(getContext(), appWidgetId);
        RadioGroup patterns = findViewById(R.id.flip_patterns);
        // Only an exact "hh:mm" selects 12-hour; the default "HH:mm" and any other value select
        // 24-hour.
        patterns.check("hh:mm".equals(config) ? R.id.flip_12_hour : R.id.flip_24_hour);
        // Attached after check(), so the initial check does not run it.
        patterns.setOnCheckedChangeListener((group, checked) -> config = checked == R.id.flip_12_hour ? "hh:mm" : "HH:mm");
        findViewById(R.id.flip_save).setOnClickListener(new DispatchingClickListener(new FlipSheetHolder(this), 1));
    }

    public static String currentConfig(FlipWidgetConfigBottomSheet sheet) {
        return sheet.config;
    }

    public static void saveConfig(FlipWidgetConfigBottomSheet sheet, String config) {
        sheet.getContext().getSharedPreferences("flip_widget", Context.MODE_PRIVATE).edit()
                .putString("config_" + sheet.appWidgetId, config).apply();
    }

    public static void closeSheet(FlipWidgetConfigBottomSheet sheet) {
        sheet.dismiss();
    }
}
