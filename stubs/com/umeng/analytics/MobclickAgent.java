// Stand-in for Umeng analytics' MobclickAgent (not served): events are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }

    /** Would save the session's events before the process ends; there are none to save. */
    public static void onKillProcess(Context context) {
    }
}
