package com.wellelin.whatsweb.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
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

import b.e.b.c.a.e_2;
import b.e.b.c.a.o;
import b.e.b.c.a.u;
import b.e.b.c.f.a.au;
import b.e.b.c.f.a.bu;
import b.e.b.c.f.a.by;
import b.e.b.c.f.a.di;
import b.e.b.c.f.a.dq;
import b.e.b.c.f.a.dv;
import b.e.b.c.f.a.es;
import b.e.b.c.f.a.fr;
import b.e.b.c.f.a.lq;
import b.e.b.c.f.a.lr;
import b.e.b.c.f.a.nr;
import b.e.b.c.f.a.ou;
import b.e.b.c.f.a.pu;
import b.e.b.c.f.a.q60;
import b.e.b.c.f.a.w90;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatsweb.R;

import k.i.b.b_2;

/**
 * Screen that opens a WhatsApp or WhatsApp Business chat with a typed number and an optional
 * message. Its view fields are assigned by DirectChatActivity_ViewBinding.
 */
public final class DirectChatActivity extends AdsActivity {
    @BindView
    public CoordinatorLayout coordinatorlayout;

    @BindView
    public RelativeLayout adslayout1;

    @BindView
    public ImageButton backbtn;

    @BindView
    public Toolbar toolbar;

    @BindView
    public CountryCodePicker ccp;

    @BindView
    public EditText phonenumberedttxt;

    @BindView
    public EditText whatsappmsg;

    @BindView
    public RadioButton radio_whatsapp;

    @BindView
    public RadioButton radio_whatsappbusiness;

    @BindView
    public ImageButton sendbtn;

    /**
     * Chooses which app the send intent targets. It starts as regular WhatsApp and changes only
     * through onRadioButtonClicked.
     */
    public boolean useRegularWhatsapp = true;

    public b.e.b.c.a.e0.b_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directchat);
        ButterKnife.bind(this);
        ScaleOnTouch scaleOnTouch = new ScaleOnTouch(this.sendbtn);
        scaleOnTouch.attachTouchListener(null);
        ButtonClickListener sendClickListener = new ButtonClickListener(0, this);
        // The click listener is set only while the view held by viewRef is still reachable.
        if (scaleOnTouch.viewRef.get() != null) {
            scaleOnTouch.viewRef.get().setOnClickListener(sendClickListener);
        }
        // A missing key reads as "get_don_id", so by default the native ad request below runs.
        String string = PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id");
        if (di.m(string, "get_don_id", true)) {
            String string2 = getResources().getString(R.string.native_ad_unit_id);
            nr adRegistry = nr.f;
            AdLoadFailedCallbackAlt adLoadFailedCallbackAlt = new AdLoadFailedCallbackAlt();
            Activity activity = this;
            u.a_2 optionsBuilder = new u.a_2();
            optionsBuilder.a = false;
            u videoOptions = new u(optionsBuilder);
            o.h(activity, "context cannot be null");
            lr adManager = adRegistry.b;
            q60 requestOptions = new q60();
            // This throws NullPointerException when the registry has no manager, before any
            // listener is attached.
            if (adManager == null) {
                throw null;
            }
            es adImpl = (es) new fr(adManager, activity, string2, requestOptions).d(activity, false);
            DirectChatAdBinder adBinder = new DirectChatAdBinder(activity);
            // Each registration has its own try, so a RemoteException is logged and the remaining
            // steps still run.
            try {
                adImpl.k1(new w90(adBinder));
            } catch (RemoteException e) {
                di.K3("Failed to add google native ad listener", e);
            }
            by nativeAdOptions = new by(4, false, -1, false, 1, new dv(videoOptions), false, 0);
            try {
                adImpl.y2(nativeAdOptions);
            } catch (RemoteException e) {
                di.K3("Failed to specify native ad options", e);
            }
            dq adListener = new dq(adLoadFailedCallbackAlt);
            try {
                adImpl.x1(adListener);
            } catch (RemoteException e) {
                di.K3("Failed to set AdListener.", e);
            }
            e_2 adLoader;
            try {
                adLoader = new e_2(activity, adImpl.c(), lq.a);
            } catch (RemoteException e) {
                di.u3("Failed to build AdLoader.", e);
                // The fallback keeps adLoader non-null, so the load step below always has a loader
                // to call.
                adLoader = new e_2(activity, new ou(new pu()), lq.a);
            }
            au requestBuilder = new au();
            String str2 = "B3EEABB8EE11C2BE770B684D95219ECB";
            requestBuilder.d.add(str2);
            try {
                adLoader.c.K(adLoader.a.a(adLoader.b_4, new bu(requestBuilder)));
            } catch (RemoteException e) {
                di.u3("Failed to load ad.", e);
            }
        }
        // Modes 1 and 2 send both radio buttons to onRadioButtonClicked.
        RadioButton radioButton = this.radio_whatsapp;
        b_2.b(radioButton);
        radioButton.setOnClickListener(new ButtonClickListener(1, this));
        RadioButton radioButton2 = this.radio_whatsappbusiness;
        b_2.b(radioButton2);
        radioButton2.setOnClickListener(new ButtonClickListener(2, this));
    }

    public final void onRadioButtonClicked(View view) {
        b_2.d(view, "view");
        // The cast throws ClassCastException for any view that is not a RadioButton.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_whatsappbusiness:
                // A click that leaves the button unchecked keeps the current choice.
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
        b_2.d(view, "view");
        if (view.getId() == R.id.backbtn) {
            f_3.a();
        }
    }
}
