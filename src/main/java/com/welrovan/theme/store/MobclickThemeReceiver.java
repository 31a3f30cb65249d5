package com.welrovan.theme.store;

import android.content.Context;

import analytics.AnalyticsLogger;

/** The theme store's events. */
public final class MobclickThemeReceiver {
    public static void onEvent(Context context, String event) {
        AnalyticsLogger.logEvent(context, event);
    }
}
