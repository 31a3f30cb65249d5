/*
 * Forwards an event name to MobclickAgent unchanged, with no extra attributes.
 */
package com.welrovan.theme.store;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The theme store's analytics events. */
public class MobclickThemeReceiver {
    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
