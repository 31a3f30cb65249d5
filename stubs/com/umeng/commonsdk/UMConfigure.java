// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), not served here: the set-up is written to the log, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    /** Would start Umeng analytics for the app (device type, push secret); here it is only logged. */
    public static void init(Context context, int deviceType, String pushSecret) {
        // The push secret is ignored here and is not even logged.
        Log.i("UMConfigure", "init " + context.getPackageName() + " device type " + deviceType);
    }
}
