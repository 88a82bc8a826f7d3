/*
 * Ad listener that ignores load failures: a failed ad load triggers nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailedCallback extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
