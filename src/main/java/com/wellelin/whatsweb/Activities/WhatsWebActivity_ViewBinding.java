/*
 * Connects WhatsWebActivity's fields to its layout and sends clicks on the try-again and back
 * buttons to that activity's onViewClicked. Only tryagainbtn and backbtn are required. The other
 * fields use findOptionalViewAsType and stay null when the layout lacks the id. unbind clears
 * every field and both listeners, and a second call throws IllegalStateException.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public class WhatsWebActivity_ViewBinding implements Unbinder {
    public WhatsWebActivity target;
    /**
     * Holds the two clickable views so unbind can remove their listeners.
     */
    public View viewTryagainbtn;
    public View viewBackbtn;

    public WhatsWebActivity_ViewBinding(final WhatsWebActivity whatsWebActivity, View view) {
        this.target = whatsWebActivity;
        // Optional lookups return null instead of throwing when the id is absent, so callers of
        // these fields must handle null.
        whatsWebActivity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        whatsWebActivity.webview = Utils.findOptionalViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
        whatsWebActivity.warningFrame = Utils.findOptionalViewAsType(view, R.id.warning_frame, "field 'warningFrame'", FrameLayout.class);
        // The description names both the field and the method, because a missing view breaks both;
        // findRequiredView throws with this text.
        View tryagainbtnView = Utils.findRequiredView(view, R.id.tryagainbtn, "field 'tryagainbtn' and method 'onViewClicked'");
        whatsWebActivity.tryagainbtn = Utils.castView(tryagainbtnView, R.id.tryagainbtn, "field 'tryagainbtn'", ImageButton.class);
        this.viewTryagainbtn = tryagainbtnView;
        // The debounced listener ignores rapid repeat taps before forwarding to onViewClicked.
        tryagainbtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                whatsWebActivity.onViewClicked(view);
            }
        });
        whatsWebActivity.noconnectionlayout = Utils.findOptionalViewAsType(view, R.id.noconnectionlayout, "field 'noconnectionlayout'", LinearLayout.class);
        View backbtnView = Utils.findRequiredView(view, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        whatsWebActivity.backbtn = Utils.castView(backbtnView, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        this.viewBackbtn = backbtnView;
        // The back button is forwarded to the same onViewClicked, which tells the two buttons
        // apart by the view passed in.
        backbtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                whatsWebActivity.onViewClicked(view);
            }
        });
        whatsWebActivity.bottomlayout = Utils.findOptionalViewAsType(view, R.id.bottomlayout, "field 'bottomlayout'", RelativeLayout.class);
        whatsWebActivity.adViewContainer = Utils.findOptionalViewAsType(view, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
        whatsWebActivity.title = Utils.findOptionalViewAsType(view, R.id.title, "field 'title'", TextView.class);
        whatsWebActivity.coordinatorlayout = Utils.findOptionalViewAsType(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WhatsWebActivity whatsWebActivity = this.target;
        // Clearing target first makes any later unbind call fail.
        if (whatsWebActivity != null) {
            this.target = null;
            whatsWebActivity.toolbar = null;
            whatsWebActivity.webview = null;
            whatsWebActivity.warningFrame = null;
            whatsWebActivity.tryagainbtn = null;
            whatsWebActivity.noconnectionlayout = null;
            whatsWebActivity.backbtn = null;
            whatsWebActivity.bottomlayout = null;
            whatsWebActivity.adViewContainer = null;
            whatsWebActivity.title = null;
            whatsWebActivity.coordinatorlayout = null;
            // Listeners are detached so the buttons stop calling into the activity once unbound.
            this.viewTryagainbtn.setOnClickListener(null);
            this.viewTryagainbtn = null;
            this.viewBackbtn.setOnClickListener(null);
            this.viewBackbtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
