/*
 * Loads the privacy policy in a WebView. The URL comes from the "privacypolicy" preference,
 * falling back to a built-in address, and a PrivacyPolicyWebClient given this activity handles
 * page events while an indeterminate progress dialog is shown.
 */
package com.wellelin.whatsweb.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import app.ads.AdsActivity;
import app.ads.PrivacyPolicyWebClient;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellelin.whatsweb.R;

public class PrivacyPolicyActivity extends AdsActivity {

    @BindView(R.id.webview)
    public WebView webview;
    public String privacyPolicyUrl = "";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        ButterKnife.bind(this);
        privacyPolicyUrl = PrefsHelper.getStringWithDefault("privacypolicy", "http://policy.example/privacy_policy.html");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // The dialog is shown before loading starts and kept in a field; nothing in this class
        // dismisses it.
        progressDialog = ProgressDialog.show(PrivacyPolicyActivity.this, "", "Please wait...", true);

        String privacyPolicyUrl = this.privacyPolicyUrl;
        webview.setWebViewClient(new PrivacyPolicyWebClient(this));
        webview.loadUrl(privacyPolicyUrl);
    }
}
