/*
 * Shows full-screen and banner ads from activities that extend this class, using Google Mobile Ads
 * with StartApp as a backup source. All activities share the companion state: the loaded
 * interstitial and rewarded ads, the StartApp ad, the two creation counters and the inForeground
 * flag. The first onCreate while inForeground is false sets up StartApp and starts loading both
 * ads. Later creations, while the flag stays set, show an ad on every Nth creation. onResume sets
 * the flag, and onStop clears it only when another package is on top.
 */
package app.ads

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PrefsHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.wellelin.whatsweb.R
import com.startapp.mediation.admob.StartappAdapter
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

open class AdsActivity : AppCompatActivity() {

    companion object {
        /**
         * True from the first onResume until onStop sees another package on top; it chooses
         * between the setup path and the show path in onCreate.
         */
        var inForeground = false
        var startAppAd: StartAppAd? = null
        /**
         * Both counters start at -1, so the first onCreate makes them 0; each later creation of
         * any subclass adds one, and the modulo checks in onCreate turn them into show intervals.
         */
        var interstitialCount = -1
        var rewardedCount = -1
        @JvmField
        var interstitialAd: InterstitialAd? = null
        @JvmField
        var rewardedAd: RewardedAd? = null
    }

    /** What the full-screen callbacks of each ad kind reach the activity through. */
    class InterstitialListener(@JvmField val adsActivity: AdsActivity)
    class RewardedListener(@JvmField val adsActivity: AdsActivity)

    /**
     * Must be assigned before setupBannerAd runs, since that method dereferences it with !!.
     */
    var adView: AdView? = null

    var adRequest: AdRequest? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialCount += 1
        rewardedCount += 1


        // This branch runs again whenever the app returns after onStop cleared the flag, so SDK
        // setup and ad loading repeat on each return.
        if (!inForeground) {
            StartAppSDK.init(this, getString(R.string.startapp_appid), false)
            StartAppAd.disableSplash()
            StartAppAd.disableAutoInterstitial()
            StartAppSDK.setUserConsent(
                this,
                "pas",
                System.currentTimeMillis(),
                true
            )
            StartAppSDK.setTestAdsEnabled(false)
            startAppAd = StartAppAd(this)
            // Ads load only while the stored preference still equals its default value, compared
            // ignoring case; any other stored value skips all full-screen ads.
            if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)
            ) {
                loadInterstitialAd()
                loadRewardedAd()
            }
        } else {
            if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)
            ) {
                // A missing preference divides by zero and falls back to the fixed intervals below.
                try {
                    // With the default interval of 7 and counts starting at 0, creations 7, 14 and
                    // 21 show an interstitial, using the StartApp ad when no AdMob interstitial is
                    // loaded.
                    if (interstitialCount % (PrefsHelper.prefs?.getInt("Interstitialadsclick", 7) ?: 0) == 0) {
                        if (interstitialAd != null) {
                            interstitialAd!!.show(this)
                        } else {
                            startAppAd!!.showAd()
                        }
                    } else {
                        // Reached only when no interstitial is due: with interval 9, creation 9 or
                        // 18 shows the rewarded ad if one is loaded, while 63 goes to the
                        // interstitial branch instead.
                        if (rewardedCount % (PrefsHelper.prefs?.getInt("RewardsAdsClick", 9) ?: 0) == 0 && rewardedAd != null) {
                            if (rewardedAd != null) {
                                rewardedAd!!.show(this, AdEventListener.INTERSTITIAL)
                            }
                        }
                    }
                } catch (e: ArithmeticException) {
                    if (interstitialCount % 7 == 0) {
                        if (interstitialAd != null) {
                            interstitialAd!!.show(this)
                        } else {
                            StartAppAd.showAd(this)
                        }
                    } else {
                        if (rewardedCount % 9 == 0) {
                            if (rewardedAd != null) {
                                rewardedAd!!.show(this, AdEventListener.REWARDED)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sizes adView as an anchored adaptive banner for the full screen width in the current
     * orientation, then starts loading it.
     */
    fun setupBannerAd() {
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Get the width of the display.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Calculate the width of the ad in dp.
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // The SDK expects the width in dp: a 1080-pixel screen at density 3.0 gives 1080 / 3.0 =
        // 360.
        val adWidth = (adWidthPixels / density).toInt()
        adView!!.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))

        // Start loading the ad in the background.
        adView!!.loadAd(adRequest)
    }

    fun loadRewardedAd() {
        // Registers the listed device as a test device for later requests before the rewarded ad
        // is requested.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build())
        val adRequest = AdRequest.Builder().build()
        val str: String =
            resources.getString(R.string.video_ad_unit_id)
        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            // A failed load leaves rewardedAd null, so the rewarded branch in onCreate does
            // nothing until a later load succeeds.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                ad.setFullScreenContentCallback(RewardedAdCallback(RewardedListener(this@AdsActivity)))
            }
        }
        RewardedAd.load(this, str, adRequest, adLoadCallback)
    }

    /**
     * Requests an AdMob interstitial whose request carries StartApp mediation extras; the loaded
     * ad goes into the shared companion field, not onto this instance.
     */
    fun loadInterstitialAd() {
        val extras = StartappAdapter.Extras.Builder()
            .setAdTag("interstitialTagFromAdRequest")
            .setInterstitialMode(StartappAdapter.Mode.OFFERWALL)
            .muteVideo()
            .setMinCPM(0.01)
            .toBundle()
        val builder: AdRequest.Builder = AdRequest.Builder()
        // The StartApp extras are stored as the custom event extras of the StartApp adapter.
        builder.addCustomEventExtrasBundle(StartappAdapter::class.java, extras)
        adRequest = builder.build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_ad_unit_id),
            adRequest!!,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd1: InterstitialAd) {

                    interstitialAd = interstitialAd1
                    val contentCallback = InterstitialDismissCallback(InterstitialListener(this@AdsActivity))
                    interstitialAd!!.setFullScreenContentCallback(contentCallback)
                }
            })


    }

    /**
     * When no AdMob interstitial is loaded, this needs startAppAd from the setup path of onCreate,
     * since the fallback dereferences it with !!.
     */
    fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
        } else {
            startAppAd!!.showAd()
        }
    }

    /**
     * Reward listener passed to RewardedAd.show; types 0 and 1 do nothing when a reward is earned,
     * and any other type throws NullPointerException.
     */
    class AdEventListener(val type: Int) : OnUserEarnedRewardListener {

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            when (type) {
                0 -> {
                }
                1 -> {
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            val INTERSTITIAL = AdEventListener(0)
            val REWARDED = AdEventListener(1)
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!inForeground) {
            inForeground = true
        }
    }

    override fun onStop() {
        super.onStop()
        // getRunningTasks(1) returns at most the top task; an empty list leaves the flag set.
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isActivityFound = false
        val tasks: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(1)

        // Leaving the foreground means another package's activity is now on top.
        if (tasks.isNotEmpty() && tasks[0].topActivity!!.packageName
                != this.packageName
        ) {
            isActivityFound = true
        }

        if (isActivityFound) {
            inForeground = false
        }
    }

}
