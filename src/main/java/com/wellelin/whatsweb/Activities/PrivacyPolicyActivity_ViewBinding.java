/*
 * Connects PrivacyPolicyActivity to its layout. The constructor stores the webview in the activity
 * and makes the back button call onBackPressed. unbind undoes both and throws
 * IllegalStateException if it is called a second time.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public PrivacyPolicyActivity target;

    public View backbtnView;

    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the layout lacks the ID or the view has a different type,
        // and the message names the field.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
        backbtnView = view;
        // Debouncing drops a second tap that arrives before the main thread has re-enabled clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;

        backbtnView.setOnClickListener(null);
        backbtnView = null;
    }
}
