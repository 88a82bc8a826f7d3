package com.wellelin.whatsweb.Activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdsActivity;
import app.prefs.PrefsHelper;

import b.e.b.c.f.a.di;
import b.e.b.c.i.c;
import b.e.b.c.i.h_2;
import b.e.d.y.j_2;
import b.e.d.y.o;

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

    public j_2 remoteConfig;

    /**
     * Guards the animation so it runs once; onWindowFocusChanged fires again whenever focus
     * returns, for example after a dialog closes.
     */
    public boolean animationPending = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.a(this);
        remoteConfig = j_2.c();

        o.b_2 settingsBuilder = new o.b_2();
        // Sets the fetch interval to 60 seconds on the settings builder before the settings object
        // is built from it.
        settingsBuilder.a(60L);
        o configSettings = new o(settingsBuilder, null);
        j_2 config = remoteConfig;
        // Copies the field into a final local so the lambda captures a fixed instance.
        di.d(config.b_4, () -> config.i(configSettings));

        // The listener is tied to this activity, so the callback is dropped if the activity goes
        // away first; navigation does not wait for it.
        remoteConfig.b()
                .b(this, new c<Boolean>() {
                    @Override
                    public void a(h_2<Boolean> task) {
                        // On a failed fetch nothing is written and the preferences keep whatever
                        // values they held before.
                        if (task.k()) {

                            // The long values are narrowed to int, so anything beyond the int
                            // range wraps.
                            PrefsHelper.putInt("Interstitialadsclick", (int) remoteConfig.d("Interstitialadsclick"));
                            PrefsHelper.putInt("RewardsAdsClick", (int) remoteConfig.d("RewardsAdsClick"));
                            PrefsHelper.putInt("WhatsWebInterstitialAds", (int) remoteConfig.d("WhatsWebInterstitialAds"));
                            PrefsHelper.putInt("SplashAds", (int) remoteConfig.d("SplashAds"));
                            PrefsHelper.putInt("ExitAds", (int) remoteConfig.d("ExitAds"));

                            PrefsHelper.putString("forceupdateapi", remoteConfig.e("forceupdateapi"));
                            PrefsHelper.putString("key_media_download", remoteConfig.e("key_media_download"));

                            JSONObject object = null;
                            try {
                                // Reads back the string stored just above; a malformed or empty
                                // value throws JSONException and skips every update field below.
                                object = new JSONObject(PrefsHelper.getString("forceupdateapi"));
                                // The update fields are only refreshed when "status" is true; a
                                // missing key throws and is caught below.
                                if(object.getBoolean("status")){
                                    PrefsHelper.putString("privacypolicy", object.getString("privacy_policy"));
                                    PrefsHelper.putInt("app_version", object.getInt("app_version"));
                                    PrefsHelper.putInt("force_update", object.getInt("force_update"));
                                    PrefsHelper.putInt("update_required", object.getInt("update_required"));
                                    PrefsHelper.putString("update_url", object.getString("update_url"));
                                    PrefsHelper.putString("message", object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            remoteConfig.e("adsdetail1");
                            PrefsHelper.putString("adsdetail1",  remoteConfig.e("adsdetail1"));
                            remoteConfig.e("adsdetail2");
                            PrefsHelper.putString("adsdetail2",  remoteConfig.e("adsdetail2"));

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
