package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellelin.whatsweb.Activities.DirectChatActivity;
import com.wellelin.whatsweb.R;

/**
 * Binds each loaded native ad into the ad layout of the direct chat screen, replacing any ad it
 * held before.
 */
public class DirectChatAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public DirectChatAdBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        DirectChatActivity directChatActivity = (DirectChatActivity) activity;
        // The previous native ad is released before the new one replaces it.
        if (directChatActivity.nativeAd != null) {
            directChatActivity.nativeAd.destroy();
        }
        directChatActivity.nativeAd = nativeAd;
        RelativeLayout mainContainer = directChatActivity.adslayout1;
        mainContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) directChatActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdBinder.populate(nativeAd, adView);
        mainContainer.removeAllViews();
        mainContainer.addView(adView);
    }
}
