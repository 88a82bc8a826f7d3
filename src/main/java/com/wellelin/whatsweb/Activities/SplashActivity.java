package com.wellelin.whatsweb.Activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdsActivity;
import app.prefs.PrefsHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellelin.whatsweb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that pulls remote settings into preferences while a short slide-in animation
 * plays, then opens MainActivity.
 */
public class SplashActivity extends AdsActivity {

    @BindView(R.id.magnifyglassimg)
    public ImageView magnifyglassimg;

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Guards the animation so it runs once; onWindowFocusChanged fires again whenever focus
     * returns, for example after a dialog closes.
     */
    public boolean animationPending = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Sets the fetch interval to 60 seconds on the settings builder before the settings object
        // is built from it.
        settingsBuilder.setMinimumFetchIntervalInSeconds(60L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is tied to this activity, so the callback is dropped if the activity goes
        // away first; navigation does not wait for it.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On a failed fetch nothing is written and the preferences keep whatever
                        // values they held before.
                        if (task.isSuccessful()) {

                            // The long values are narrowed to int, so anything beyond the int
                            // range wraps.
                            PrefsHelper.putInt2("Interstitialadsclick", (int) remoteConfig.getLong("Interstitialadsclick"));
                            PrefsHelper.putInt2("RewardsAdsClick", (int) remoteConfig.getLong("RewardsAdsClick"));
                            PrefsHelper.putInt2("WhatsWebInterstitialAds", (int) remoteConfig.getLong("WhatsWebInterstitialAds"));
                            PrefsHelper.putInt2("SplashAds", (int) remoteConfig.getLong("SplashAds"));
                            PrefsHelper.putInt2("ExitAds", (int) remoteConfig.getLong("ExitAds"));

                            PrefsHelper.putString2("forceupdateapi", remoteConfig.getString("forceupdateapi"));
                            PrefsHelper.putString2("key_media_download", remoteConfig.getString("key_media_download"));

                            JSONObject object = null;
                            try {
                                // Reads back the string stored just above; a malformed or empty
                                // value throws JSONException and skips every update field below.
                                object = new JSONObject(PrefsHelper.getString("forceupdateapi"));
                                // The update fields are only refreshed when "status" is true; a
                                // missing key throws and is caught below.
                                if(object.getBoolean("status")){
                                    PrefsHelper.putString2("privacypolicy", object.getString("privacy_policy"));
                                    PrefsHelper.putInt2("app_version", object.getInt("app_version"));
                                    PrefsHelper.putInt2("force_update", object.getInt("force_update"));
                                    PrefsHelper.putInt2("update_required", object.getInt("update_required"));
                                    PrefsHelper.putString2("update_url", object.getString("update_url"));
                                    PrefsHelper.putString2("message", object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            PrefsHelper.putString2("adsdetail1",  remoteConfig.getString("adsdetail1"));
                            PrefsHelper.putString2("adsdetail2",  remoteConfig.getString("adsdetail2"));

                        }

                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change, when the view has been measured, so getWidth() gives a
        // real offset rather than 0.
        if (animationPending) {
            magnifyglassimg.setVisibility(View.VISIBLE);
            animationPending = false;
            // Slides from one image width to the right back to its laid-out position; a 200 px
            // wide image moves from x+200 to x.
            ObjectAnimator animation = ObjectAnimator.ofFloat(magnifyglassimg, "translationX", magnifyglassimg.getWidth(), 0);
            animation.setDuration(1500);
            animation.start();
            // The listener is added after start(); this works because the end callback only fires
            // after the 1500 ms run.
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Navigation happens only on animation end, so a cancelled animation leaves
                    // the splash screen open.
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
}
