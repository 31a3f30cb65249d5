// Stand-in for ironSource's IronSource (com.ironsource.sdk:mediationsdk), not served here:
// no ad network is reached, so no interstitial is ever ready.
package com.ironsource.mediationsdk;

public class IronSource {

    public static boolean isInterstitialReady() {
        return false;
    }

    /** Would fetch an interstitial ad; there is no network to fetch it from. */
    public static void loadInterstitial() {
    }
}
