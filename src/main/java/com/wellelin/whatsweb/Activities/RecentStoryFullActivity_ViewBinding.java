/*
 * Wires RecentStoryFullActivity to its layout. The constructor looks up each required view and
 * assigns it to the activity's field. The back, save-or-delete and share buttons get debounced
 * listeners that all call onViewClicked, which then dispatches on the view's ID. unbind clears
 * every field and listener, and a second call throws IllegalStateException.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatsweb.R;

public class RecentStoryFullActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public RecentStoryFullActivity target;

    /**
     * Kept separately, with the other two button views, so unbind can still remove their listeners
     * after the activity's fields are nulled.
     */
    public View backbtnView;

    public View saveordeletebtnView;

    public View sharebtnView;

    public RecentStoryFullActivity_ViewBinding(final RecentStoryFullActivity target, View source) {
        this.target = target;

        View view;
        // The back button goes to onViewClicked, whose backbtn case calls onBackPressed.
        view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn', method 'onViewClicked', and method 'onViewClicked'");
        // findRequiredView throws if the layout lacks the ID, and castView throws, naming the
        // field, if the view is not an ImageButton.
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        backbtnView = view;
        // Debouncing ignores a click that arrives before clicks are re-enabled on the main thread,
        // so a quick double tap on save-or-delete does not save and then immediately delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along, so the switch on its ID in onViewClicked picks
                // the action.
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", SubsamplingScaleImageView.class);
        view = Utils.findRequiredView(source, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
        target.saveordeletebtn = Utils.castView(view, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
        saveordeletebtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
        target.sharebtn = Utils.castView(view, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
        sharebtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomlayoout = Utils.findRequiredViewAsType(source, R.id.bottomlayoout, "field 'bottomlayoout'", LinearLayout.class);
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.bottombtnlayout = Utils.findRequiredViewAsType(source, R.id.bottombtnlayout, "field 'bottombtnlayout'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        RecentStoryFullActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind has run, the activity's view fields are null and its code must not use them.
        target.backbtn = null;
        target.toolbar = null;
        target.videoView = null;
        target.imageView = null;
        target.saveordeletebtn = null;
        target.sharebtn = null;
        target.bottomlayoout = null;
        target.coordinatorlayout = null;
        target.bottombtnlayout = null;
        target.title = null;

        backbtnView.setOnClickListener(null);
        backbtnView = null;
        saveordeletebtnView.setOnClickListener(null);
        saveordeletebtnView = null;
        sharebtnView.setOnClickListener(null);
        sharebtnView = null;
    }
}
