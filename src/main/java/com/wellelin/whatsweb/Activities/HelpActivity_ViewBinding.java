/*
 * Connects the help screen's views to the activity's public fields and routes the back and
 * tutorial buttons to onViewClicked. Only those two buttons are required lookups. The ad
 * container, the toolbar and the bottom layout are allowed to be absent from the layout. unbind
 * clears the fields and listeners once and throws if it is called again.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public final class HelpActivity_ViewBinding implements Unbinder {
    /**
     * The ad container is looked up first and is optional, so a layout without it leaves
     * adViewContainer null instead of failing.
     */
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;
        target.adViewContainer = Utils.findOptionalViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
        // A missing back button fails here with a message that names onViewClicked as the method
        // that needs it.
        View view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        this.backbtnView = view;
        // Debounced so a quick double tap triggers the back action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findViewById is used without a required check, so the toolbar field may be set to null.
        target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.watchtutorial, "method 'onViewClicked'");
        target.watchtutorial = Utils.castView(view, R.id.watchtutorial, "field 'watchtutorial'", TextView.class);
        this.watchtutorialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up the same way as the toolbar and not required.
        target.bottomlayout = Utils.castView(source.findViewById(R.id.bottomlayout), R.id.bottomlayout, "field 'bottomlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // Reaching this branch means unbind has already run, because the constructor always sets
        // the target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.adViewContainer = null;
            target.backbtn = null;
            target.toolbar = null;
            target.watchtutorial = null;
            target.bottomlayout = null;
            // The listeners are removed after the fields are nulled, so a later tap cannot reach
            // onViewClicked on a torn-down activity.
            this.backbtnView.setOnClickListener(null);
            this.backbtnView = null;
            this.watchtutorialView.setOnClickListener(null);
            this.watchtutorialView = null;
        }
    }

    /**
     * Non-null from construction until the first unbind.
     */
    public HelpActivity target;
    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    public View backbtnView;
    public View watchtutorialView;
}
