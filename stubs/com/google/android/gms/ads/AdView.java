// Stand-in for Google Mobile Ads (not to be had here): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** There is no ad service to fill the request. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
