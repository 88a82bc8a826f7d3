/*
 * Fills the ad container of VideoSplitterProcessActivity each time a native ad finishes loading,
 * and provides a shared routine that binds a native ad's assets to a NativeAdView.
 * onNativeAdLoaded swaps the ad stored on the activity. If the stored preference is still at its
 * default, it then shows the container, inflates the ad layout, populates it and adds it. populate
 * registers each asset view on the NativeAdView, fills or hides it, and only then attaches the ad.
 */
package app.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.prefs.PrefsHelper
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.wellelin.whatsweb.Activities.VideoSplitterProcessActivity
import com.wellelin.whatsweb.R

class NativeAdBinder(val activity: VideoSplitterProcessActivity) :
    NativeAd.OnNativeAdLoadedListener {
    /**
     * Called by the ad loader on each successful load; the activity keeps only the newest ad in
     * its nativeAd field.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The previous native ad is released through destroy() before the new one replaces it.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }
        // Stored before the preference check, so the activity keeps the ad, and can later destroy
        // it, even when it is not shown.
        activity.nativeAd = nativeAd
        // The comparison is case-sensitive; any other stored value leaves the container's
        // visibility unchanged and the new ad undisplayed.
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id")
                .equals("get_don_id")
        ) {
            var mainContainer: RelativeLayout?
            var adView: NativeAdView
            mainContainer = activity.binding.adLayout
            mainContainer!!.visibility = View.VISIBLE
            // Inflated with no parent so the view can be populated before it is attached to
            // adLayout.
            adView =
                activity.layoutInflater.inflate(
                    R.layout.ad_unified,
                    null
                ) as NativeAdView
            populate(nativeAd, adView)
            mainContainer = activity.binding.adLayout
            mainContainer!!.addView(adView)
        }
    }

    companion object {
        /** Hands the ad's assets to the ad view's asset views; the direct chat screen's binder shares it. */
        @JvmStatic
        fun populate(nativeAd: NativeAd, adView: NativeAdView) {
            // Set the media view.
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            // Registering the media view lets the SDK render the ad's main image or video inside
            // it.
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
            (adView.headlineView as TextView).text = nativeAd.headline
            // Optional assets are hidden when the ad does not provide them.
            if (nativeAd.body == null) {
                // INVISIBLE keeps the empty view's space in the layout, while the icon uses GONE
                // to collapse it.
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }

            // Attach the populated view to this native ad.
            adView.setNativeAd(nativeAd)

            // mediaContent is dereferenced with !!, so populate needs an ad that carries media
            // content.
            val vc = nativeAd.mediaContent!!

            // Center-crop is applied only when the ad has video content.
            if (vc.hasVideoContent()) {
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }
    }
}
