/*
 * Shows the help screen with a back button and a button that opens a tutorial video. In onCreate a
 * stored string preference decides between hiding the ad container and building an adaptive banner
 * plus an interstitial. The tutorial button tries the video app's own URI scheme first and falls
 * back to a web URL when no app can handle it.
 */
package com.wellelin.whatsweb.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdsActivity;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import com.wellelin.whatsweb.R;

import kotlin.text.StringsKt;

public final class HelpActivity extends AdsActivity {
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.watchtutorial)
    public TextView watchtutorial;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.bottomlayout)
    public RelativeLayout bottomlayout;
    /**
     * The id is appended both to the vnd.youtube scheme and to the watch URL, so both intents open
     * the same video.
     */
    public String videoId = "Y40dPhMgVZA";
    /**
     * Set to this in onCreate and not read anywhere else in this class.
     */
    public Context context;
    @BindView(R.id.ad_view_container)
    public FrameLayout adViewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        this.context = this;


        // Ads stay on while the stored flag still equals its default value
        if (!StringsKt.equals(PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"), "get_don_id", true)) {
            // Any stored value other than the default, in any letter case, hides the banner area
            // and skips the interstitial as well.
            adViewContainer.setVisibility(View.GONE);
        } else {
            // The unit id is set before the view is added and set up, because an AdView needs its
            // unit id before it loads an ad.
            setAdView(new AdView(this));
            getAdView().setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adViewContainer.addView(getAdView());
            setupBannerAd();
            showInterstitial();
        }
    }

    @OnClick({R.id.backbtn, R.id.watchtutorial})
    public final void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.backbtn:
                // Back goes through the dispatcher, so any registered back callbacks run before
                // the activity finishes.
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.watchtutorial:
                // Both intents are built up front; the web one is only started if the first one
                // fails.
                Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // vnd.youtube scheme, and that case switches to the browser URL.
                try {
                    this.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    this.startActivity(webIntent);
                }
                break;
        }

    }
}
