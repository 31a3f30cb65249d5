// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), not served here:
// nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Would save the session's events before the process ends; there are none to save. */
    public static void onKillProcess(Context context) {
    }
}
