/*
 * Binds ClearFullScreenActivity's annotated fields to views under the given root. A missing view,
 * or one of the wrong type, causes an error whose message names the field. Clicks on the back,
 * delete and share buttons go to onViewClicked through debouncing listeners. Those three views are
 * kept in fields so that unbind can remove their listeners and drop the activity reference.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClearFullScreenActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; the click listeners call onViewClicked on it.
     */
    public ClearFullScreenActivity target;
    public View backView;
    public View saveOrDeleteView;
    public View shareView;

    public ClearFullScreenActivity_ViewBinding(ClearFullScreenActivity target, View view) {
        this.target = target;

        View backButton;
        View saveOrDeleteButton;
        View shareButton;

        // Buttons with click handlers are looked up with Utils.findRequiredView and then cast with
        // Utils.castView. Plain fields use Utils.findRequiredViewAsType, which does both in one step.
        backButton = Utils.findRequiredView(view, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        // castView fails with the field name in its message if the view found is not an
        // ImageButton.
        target.backbtn = Utils.castView(backButton, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        backView = backButton;

        // The debouncing listener filters rapid repeat clicks before calling doClick, which passes
        // the clicked view on so onViewClicked can switch on its id.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are found and type-checked in a single call.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        saveOrDeleteButton = Utils.findRequiredView(view, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
        target.saveordeletebtn = Utils.castView(saveOrDeleteButton, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
        saveOrDeleteView = saveOrDeleteButton;

        saveOrDeleteButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        shareButton = Utils.findRequiredView(view, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
        target.sharebtn = Utils.castView(shareButton, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);

        shareView = shareButton;

        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.bottomlayoout = Utils.findRequiredViewAsType(view, R.id.bottomlayoout, "field 'bottomlayoout'", LinearLayout.class);

        target.coordinatorlayout = Utils.findRequiredViewAsType(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.bottombtnlayout = Utils.findRequiredViewAsType(view, R.id.bottombtnlayout, "field 'bottombtnlayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The activity reference is dropped first, and then each button's listener is removed, so
        // the views no longer hold listeners that point back at the activity.
        this.target = null;
        backView.setOnClickListener(null);
        backView = null;
        saveOrDeleteView.setOnClickListener(null);
        saveOrDeleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
