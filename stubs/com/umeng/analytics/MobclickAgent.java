// Stand-in for Umeng analytics' MobclickAgent (not served): events and screen visits are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * The context is ignored in this stub.
     */
    public static void onEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.i(TAG, event + " " + values);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** Would save the session's events before the process ends; there are none to save. */
    public static void onKillProcess(Context context) {
    }
}
