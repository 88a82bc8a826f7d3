package app.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.prefs.PrefsHelper
import b.e.b.c.a.e0.b_2
import b.e.b.c.f.a.ku
import b.e.b.c.f.a.u90
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.wellelin.whatsweb.Activities.VideoSplitterProcessActivity
import com.wellelin.whatsweb.R

/**
 * Binds each loaded native ad into the ad layout of the given activity, replacing any ad it held
 * before.
 */
class NativeAdBinder(val activity: VideoSplitterProcessActivity) :
    b_2.c {
    override fun a(nativeAd: b_2) {
        // The previous native ad is released through a() before the new one replaces it.
        if (activity.adLoader != null) {
            activity.adLoader!!.a()
        }
        activity.adLoader = nativeAd
        // Unlike AdsActivity, this comparison is case-sensitive, so a stored value differing only
        // in case hides the ad here.
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id")
                .equals("get_don_id")
        ) {
            var mainContainer: RelativeLayout?
            var adView: NativeAdView
            mainContainer = activity.binding.adslayout
            mainContainer!!.visibility = View.VISIBLE
            // Inflated without a parent; it is attached to the container at the end.
            adView =
                activity.layoutInflater.inflate(
                    R.layout.ad_unified,
                    null
                ) as NativeAdView
            // Set the media view.
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.mediaView = mediaView
            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = nativeAd.e()
            // Optional assets are hidden when the ad does not provide them.
            if (nativeAd.c() == null) {
                // INVISIBLE keeps the space of a missing field so the layout does not shift, while
                // a missing icon uses GONE.
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.c()
            }
            if (nativeAd.d() == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.d()
            }
            if ((nativeAd as u90).c == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.c.b_4
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
            if (nativeAd.g() == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.g()
            }
            if (nativeAd.i() == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.i()
            }
            if (nativeAd.h() == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.h().toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
            if (nativeAd.b() == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.b()
                adView.advertiserView!!.visibility = View.VISIBLE
            }

            // Attach the populated view to this native ad.
            adView.setNativeAd(nativeAd)

            val vc: ku = nativeAd.f() as ku

            // Center-crop is applied only when the controller's a() is true.
            if (vc.a()) {
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }
            mainContainer = activity.binding.adslayout
            // Views are added without removing earlier ones, so each new ad adds another view to
            // the container.
            mainContainer!!.addView(adView)
        }
    }

}
