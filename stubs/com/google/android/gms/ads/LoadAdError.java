// Stand-in for Google Mobile Ads (not to be had here): no ad ever loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The only answer here: there is no ad service to fill a request. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No ad service on this device", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
