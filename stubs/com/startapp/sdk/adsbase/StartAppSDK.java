// Stand-in for the StartApp SDK (not to be had here): no ad ever loads or shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
