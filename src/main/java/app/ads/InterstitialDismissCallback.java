package app.ads;

import b.e.b.c.a.a_2;
import b.e.b.c.a.l_2;

/**
 * Clears the shared interstitial once it is shown or dismissed, so that it is never shown twice.
 */
public final class InterstitialDismissCallback extends l_2 {

    public final AdsActivity.InterstitialListener listener;

    public InterstitialDismissCallback(AdsActivity.InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsActivity.interstitialAd = null;
        // Dismissing an interstitial starts loading a rewarded ad, so the two ad types alternate.
        this.listener.adsActivity.loadRewardedAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsActivity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }
}
