// Stand-in for the StartApp SDK (not to be had here): no ad ever loads or shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /** Nothing is loaded, so nothing is shown. */
    public boolean showAd() {
        return false;
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public static void onBackPressed(Context context) {
    }
}
