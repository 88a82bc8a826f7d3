/*
 * Full-screen callback for the rewarded ad held in AdsActivity's static rewardedAd field. Showing
 * the ad, failing to show it and dismissing it each clear the field. Dismissal also starts loading
 * an interstitial ad through the listener's adsActivity. Every override first calls the superclass
 * method.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdCallback extends FullScreenContentCallback {

    public final AdsActivity.RewardedListener listener;

    public RewardedAdCallback(AdsActivity.RewardedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdsActivity.rewardedAd = null;
        this.listener.adsActivity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Unlike InterstitialDismissCallback, a failed show also clears the field here.
        AdsActivity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdsActivity.rewardedAd = null;
    }
}
