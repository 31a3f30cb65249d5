// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), not served here: nothing is set up or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    /** Would start Umeng analytics for the app (device type, push secret); there is none here. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
