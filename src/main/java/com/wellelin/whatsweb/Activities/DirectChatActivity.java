/*
 * Lets the user pick a country code, type a number and a message, choose between the two app
 * variants with radio buttons, and send. onCreate binds the view fields with ButterKnife and then
 * attaches ButtonClickListener instances to the send and radio buttons. The radio listeners update
 * useRegularWhatsapp, and the send listener reads it to choose the target package. onCreate also
 * starts a native ad request when a stored preference still holds its default value.
 */
package com.wellelin.whatsweb.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads.AdLoadFailedCallbackAlt;
import app.ads.AdsActivity;
import app.ads.DirectChatAdBinder;
import app.prefs.PrefsHelper;
import app.touchfeedback.ScaleOnTouch;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatsweb.R;

import kotlin.text.StringsKt;

import java.util.Collections;

public final class DirectChatActivity extends AdsActivity {
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;

    @BindView(R.id.adslayout12)
    public RelativeLayout adslayout1;

    @BindView(R.id.backbtn)
    public ImageButton backbtn;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ccp)
    public CountryCodePicker ccp;

    @BindView(R.id.phonenumberedttxt)
    public EditText phonenumberedttxt;

    @BindView(R.id.whatsappmsg)
    public EditText whatsappmsg;

    @BindView(R.id.radio_whatsapp)
    public RadioButton radio_whatsapp;

    @BindView(R.id.radio_whatsappbusiness)
    public RadioButton radio_whatsappbusiness;

    @BindView(R.id.sendbtn)
    public ImageButton sendbtn;

    /**
     * Starts true, so a send before any radio tap targets the regular app. Only
     * onRadioButtonClicked changes it.
     */
    public boolean useRegularWhatsapp = true;

    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directchat);
        // Must run after setContentView. ButterKnife looks up the generated
        // DirectChatActivity_ViewBinding, which finds views in the inflated layout and fills the
        // public fields above.
        ButterKnife.bind(this);
        ScaleOnTouch scaleOnTouch = new ScaleOnTouch(this.sendbtn);
        scaleOnTouch.attachTouchListener(null);
        // Mode 0 makes this listener run the send path.
        ButtonClickListener sendClickListener = new ButtonClickListener(0, this);
        // The click listener goes on the view held by ScaleOnTouch, and only when that reference
        // still returns a view.
        if (scaleOnTouch.viewRef.get() != null) {
            scaleOnTouch.viewRef.get().setOnClickListener(sendClickListener);
        }
        String string = PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id");
        // The ad is requested only when the stored value equals the default, compared ignoring
        // case.
        if (StringsKt.equals(string, "get_don_id", true)) {
            String string2 = getResources().getString(R.string.native_ad_unit_id);
            AdLoadFailedCallbackAlt adLoadFailedCallbackAlt = new AdLoadFailedCallbackAlt();
            Activity activity = this;
            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            // Video in the native ad starts with sound on.
            optionsBuilder.setStartMuted(false);
            VideoOptions videoOptions = optionsBuilder.build();
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, string2);
            DirectChatAdBinder adBinder = new DirectChatAdBinder(activity);
            // Loaded native ads go to DirectChatAdBinder, and load failures go to the listener set
            // just below.
            loaderBuilder.forNativeAd(adBinder);
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            loaderBuilder.withNativeAdOptions(nativeAdOptions);
            loaderBuilder.withAdListener(adLoadFailedCallbackAlt);
            AdLoader adLoader = loaderBuilder.build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            String str2 = "B3EEABB8EE11C2BE770B684D95219ECB";
            // Sets the global Mobile Ads request configuration before the load, marking the listed
            // device ID as a test device.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList(str2)).build());
            adLoader.loadAd(requestBuilder.build());
        }
        RadioButton radioButton = this.radio_whatsapp;
        // Modes 1 and 2 forward each radio button to onRadioButtonClicked.
        radioButton.setOnClickListener(new ButtonClickListener(1, this));
        RadioButton radioButton2 = this.radio_whatsappbusiness;
        radioButton2.setOnClickListener(new ButtonClickListener(2, this));
    }

    public final void onRadioButtonClicked(View view) {
        // The flag changes only when the clicked button ends up checked. Clicks from any other
        // view id leave it as it was.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_whatsappbusiness:
                if (checked) {
                    this.useRegularWhatsapp = false;
                    return;
                }
                return;
            case R.id.radio_whatsapp:
                if (checked) {
                    this.useRegularWhatsapp = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.backbtn})
    public final void onViewClicked(View view) {
        if (view.getId() == R.id.backbtn) {
            // Routes the back button through the dispatcher, so registered back callbacks run
            // before the default back handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
