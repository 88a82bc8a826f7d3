package app.ads

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import app.prefs.PrefsHelper
import b.e.b.c.a.c0.a_2
import b.e.b.c.a.f_2
import b.e.b.c.a.g_2
import b.e.b.c.a.i_2
import b.e.b.c.a.m_2
import b.e.b.c.a.o
import b.e.b.c.a.q
import b.e.b.c.f.a.au
import b.e.b.c.f.a.bu
import b.e.b.c.f.a.di
import b.e.b.c.f.a.lq
import b.e.b.c.f.a.pr
import b.e.b.c.f.a.qd0
import b.e.b.c.f.a.ud0
import b.e.b.c.f.a.x30
import com.wellelin.whatsweb.R
import com.startapp.mediation.admob.StartappAdapter
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

/**
 * Base activity that initialises StartApp and preloads ads on the first creation, then shows a
 * full-screen ad on later creations according to the per-activity counters.
 */
open class AdsActivity : f.b.k.j_2() {

    companion object {
        /**
         * Set true in onResume and cleared in onStop only when another package's activity is on
         * top, so it stays true while moving between this app's own screens.
         */
        var inForeground = false
        var startAppAd: StartAppAd? = null
        /**
         * Starts at -1 so the first onCreate brings it to 0, which is a multiple of every
         * interval.
         */
        var interstitialCount = -1
        var rewardedCount = -1
        var interstitialAd: a_2? = null
        var rewardedAd: b.e.b.c.a.h0.b_2? = null
    }

    var adView: i_2? = null

    var adRequest: f_2? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every activity creation advances both counters, even when no ad is shown.
        interstitialCount += 1
        rewardedCount += 1


        // The SDK set-up and ad preloading run only while the app is not flagged as foreground,
        // which includes the first activity after a cold start.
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
            // Ads are loaded only while the stored preference still equals its default, compared
            // case-insensitively.
            if (di.m(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"), "get_don_id", true)
            ) {
                loadInterstitialAd()
                loadRewardedAd()
            }
        } else {
            if (di.m(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"), "get_don_id", true)
            ) {
                // A missing preference divides by zero and falls back to the fixed intervals below.
                try {
                    // With the default of 7, ads appear on counts 7, 14, 21 and so on; a stored 0
                    // raises ArithmeticException and the fixed intervals below are used instead.
                    if (interstitialCount % (PrefsHelper.getPrefs()?.getInt("Interstitialadsclick", 7) ?: 0) == 0) {
                        if (interstitialAd != null) {
                            interstitialAd!!.b(this)
                        } else {
                            // Falls back to StartApp when no interstitial is loaded; startAppAd is
                            // set only in the first-launch branch, so this relies on that branch
                            // having run earlier in the process.
                            startAppAd!!.showAd()
                        }
                    } else {
                        // A rewarded ad is tried only on counts that are not interstitial counts,
                        // so both never show in the same onCreate.
                        if (rewardedCount % (PrefsHelper.getPrefs()?.getInt("RewardsAdsClick", 9) ?: 0) == 0 && rewardedAd != null) {
                            if (rewardedAd != null) {
                                rewardedAd!!.a(this, AdEventListener.INTERSTITIAL)
                            }
                        }
                    }
                } catch (e: ArithmeticException) {
                    if (interstitialCount % 7 == 0) {
                        if (interstitialAd != null) {
                            interstitialAd!!.b(this)
                        } else {
                            StartAppAd.showAd(this)
                        }
                    } else {
                        if (rewardedCount % 9 == 0) {
                            if (rewardedAd != null) {
                                rewardedAd!!.a(this, AdEventListener.REWARDED)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setupBannerAd() {
        // Create an ad request.
        val adRequest = f_2(f_2.a_2())

        // Get the width of the display.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Calculate the width of the ad in dp.
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // Converts pixels to dp for the adaptive banner size, for example 1080 px at density 2.75
        // gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        // Requires adView to be assigned before this call, otherwise the non-null assertion
        // throws.
        adView!!.setAdSize(g_2.a(this, adWidth))

        // Start loading the ad in the background.
        adView!!.a(adRequest)
    }

    fun loadRewardedAd() {
        val requestData = au()
        requestData.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val adRequest = bu(requestData)
        val str: String =
            resources.getString(R.string.video_ad_unit_id)
        val adLoadCallback: b.e.b.c.a.h0.c = object : b.e.b.c.a.h0.c() {
            override fun onAdFailedToLoad(loadAdError: m_2) {
                // Clearing the reference makes later checks skip the rewarded ad instead of
                // showing a failed one.
                rewardedAd = null
            }

            override fun onAdLoaded(ad: b.e.b.c.a.h0.b_2) {
                rewardedAd = ad
                (ad as qd0).c.a = InterstitialDismissCallback(this)
            }
        }
        o.h(this, "Context cannot be null.")
        o.h(str, "AdUnitId cannot be null.")
        o.h(
            adLoadCallback,
            "LoadCallback cannot be null."
        )
        val rewardedLoader = qd0(this, str)
        try {
            val service = rewardedLoader.a
            // The load is silently skipped when the remote service is absent.
            service?.h3(lq.a.a(rewardedLoader.b_4, adRequest), ud0(adLoadCallback, rewardedLoader))
        } catch (e: RemoteException) {
            di.T3("#007 Could not call remote method.", e)
        }
    }

    fun loadInterstitialAd() {
        val extras = StartappAdapter.Extras.Builder()
            .setAdTag("interstitialTagFromAdRequest")
            .setInterstitialMode(StartappAdapter.Mode.OFFERWALL)
            .muteVideo()
            .setMinCPM(0.01)
            .toBundle()
        val builder: f_2.a_2 = f_2.a_2()
        // The StartApp extras are stored inside the custom event adapter bundle.
        val requestData: au = builder.a
        // Creates the container bundle on first use so the StartApp extras can be nested inside
        // it.
        if (requestData.b.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter") == null) {
            requestData.b.putBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter", Bundle())
        }
        val customEventExtras = requestData.b.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter")
        o.g(customEventExtras)
        customEventExtras!!.putBundle(StartappAdapter::class.java.name, extras)
        adRequest = f_2(builder)
        a_2.a(
            this,
            getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : b.e.b.c.a.c0.b_2() {
                override fun onAdFailedToLoad(p0: m_2) {
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd1: a_2) {

                    // Stored in the companion so any later activity can show it.
                    interstitialAd = interstitialAd1
                    val contentCallback = RewardedAdCallback(this)
                    val loadedAd = interstitialAd!! as x30
                    try {
                        val delegate = loadedAd.c
                        delegate?.N0(pr(contentCallback))
                    } catch (e: RemoteException) {
                        di.T3("#007 Could not call remote method.", e)
                    }
                }
            })


    }

    fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.b(this)
        } else {
            // Same fallback as in onCreate, with the same dependency on startAppAd having been
            // created.
            startAppAd!!.showAd()
        }
    }

    /**
     * Reward callback whose type is only 0 or 1 through the two shared instances; any other value
     * throws.
     */
    class AdEventListener(val type: Int) : q {

        override fun c(rewardItem: b.e.b.c.a.h0.a_2) {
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
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isActivityFound = false
        // Looks only at the single top task.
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
