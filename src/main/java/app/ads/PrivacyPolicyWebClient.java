/*
 * WebView client for PrivacyPolicyActivity that ties the activity's progress dialog to page
 * loading: it is shown when a page starts and dismissed when it finishes. Load errors show the
 * WebView's error description as a short toast.
 */
package app.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.wellelin.whatsweb.Activities.PrivacyPolicyActivity;

public class PrivacyPolicyWebClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        this.activity.progressDialog.dismiss();
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.activity.progressDialog.show();
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The toast leaves the progress dialog alone; the dialog still closes only through
        // onPageFinished.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }
}
