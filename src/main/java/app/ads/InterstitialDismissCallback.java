/*
 * Full-screen callback for the interstitial ad held in AdsActivity's static interstitialAd field.
 * Showing or dismissing the ad clears that field. Dismissal also starts loading a rewarded ad
 * through the listener's adsActivity. A failure to show changes nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {

    public final AdsActivity.InterstitialListener listener;

    public InterstitialDismissCallback(AdsActivity.InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsActivity.interstitialAd = null;
        // RewardedAdCallback loads an interstitial when its ad is dismissed, so the two formats
        // alternate across dismissals.
        this.listener.adsActivity.loadRewardedAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsActivity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
