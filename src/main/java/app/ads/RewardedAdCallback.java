package app.ads;

import b.e.b.c.a.a_2;
import b.e.b.c.a.l_2;

/**
 * Clears the shared rewarded ad on show, failure or dismissal. Only dismissal queues the next
 * interstitial load.
 */
public final class RewardedAdCallback extends l_2 {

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
    public void onAdFailedToShowFullScreenContent(a_2 adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdsActivity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdsActivity.rewardedAd = null;
    }
}
