/*
 * Keeps at most one loaded app-open ad and decides from activity lifecycle events when to show it.
 * The constructor registers the lifecycle callbacks and starts the first load, and the load
 * callbacks fill or clear appOpenAd. The lifecycle callbacks track the current activity and a
 * count of started activities; only the step of that count from 0 to 1 calls showAdIfAvailable. A
 * dismissal or a failed show drops the ad and starts the next load.
 */
package com.wellelin.whatsweb.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.wellelin.whatsweb.R;

/**
 * Loads an app-open ad and shows it when the app comes back to the foreground; a shown ad is
 * replaced by a new load.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isShowingAd;
    private Activity currentActivity;
    /**
     * Started minus stopped activities, so 0 means no screen is visible. Example: A starts (0 to
     * 1, show), A opens B (1 to 2, no show), A stops (1), Home stops B (0), coming back starts B
     * (0 to 1, show).
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public boolean isShowingAd() {
        return isShowingAd;
    }

    public void setAppOpenAd(AppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;
    }

    public void fetchAd() {
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        appOpenAd = null;
                    }
                });
    }

    public void showAdIfAvailable() {
        // Skips while an ad is on screen, before any load has succeeded, or when no live activity
        // is known.
        if (isShowingAd || appOpenAd == null || currentActivity == null) return;
        // Set before show() so that this show's events reach these callbacks.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // isShowingAd needs no reset here: only onAdShowedFullScreenContent sets it, and
                // that did not run.
                appOpenAd = null;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only a return from the background shows the ad, not a move between the app's screens.
        if (startedActivities++ == 0) showAdIfAvailable();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity is forgotten when destroyed; destroying any other activity
        // leaves it set.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
