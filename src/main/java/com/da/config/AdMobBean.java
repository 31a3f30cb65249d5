/*
 * loadAd only sets requested to true, which nothing here resets, and writes one info log line per
 * call.
 */
package com.da.config;

import android.content.Context;
import android.util.Log;

/** One interstitial ad placement; no ad network is built in, so loading only records the request. */
public class AdMobBean {
    public boolean requested;

    public void loadAd(Context context) {
        requested = true;
        Log.i("AdMobBean", "No ad network: nothing to load");
    }
}
