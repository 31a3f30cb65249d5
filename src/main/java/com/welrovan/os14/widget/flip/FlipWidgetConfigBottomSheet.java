package com.welrovan.os14.widget.flip;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The flip widget's settings sheet; the chosen config is stored per widget. */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    public final int appWidgetId;
    public String config;

    public FlipWidgetConfigBottomSheet(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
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
