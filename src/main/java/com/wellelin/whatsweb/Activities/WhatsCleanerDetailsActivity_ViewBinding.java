/*
 * Connects the details screen's views to the fields of a WhatsCleanerDetailsActivity and forwards
 * clicks on the back, delete and share buttons to its onViewClicked. Each lookup is required, so a
 * missing view or one of the wrong type stops binding with an error naming the field. The three
 * clickable views are kept so unbind can remove their listeners.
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

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhatsCleanerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity is held until unbind clears it.
     */
    public WhatsCleanerDetailsActivity target;
    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    public View backbtnView;
    public View deletebtnView;
    public View sharebtnView;

    /**
     * The description strings only feed the error message when a lookup fails.
     */
    public WhatsCleanerDetailsActivity_ViewBinding(final WhatsCleanerDetailsActivity target, View source) {
        this.target = target;


        // Utils.findRequiredView fetches the plain view, kept for the click listener; Utils.castView
        // then checks that it is an ImageButton for the field.
        View view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        backbtnView = view;
        // DebouncingOnClickListener drops repeat clicks that come in too quickly, so one tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and type check in one step for views that need no
        // click listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.buttonlayout = Utils.findRequiredViewAsType(source, R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);


        View view2 = Utils.findRequiredView(source, R.id.deletebtn, "field 'deletebtn' and method 'onViewClicked'");
        target.deletebtn = Utils.castView(view2, R.id.deletebtn, "field 'deletebtn'", ImageButton.class);
        deletebtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        View view3 = Utils.findRequiredView(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
        target.sharebtn = Utils.castView(view3, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
        sharebtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.bottomlayoout = Utils.findRequiredViewAsType(source, R.id.bottomlayoout, "field 'bottomlayoout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // One call is expected: the kept views are nulled here, so a second call would throw
        // NullPointerException.
        this.target = null;
        backbtnView.setOnClickListener(null);
        backbtnView = null;
        deletebtnView.setOnClickListener(null);
        deletebtnView = null;
        sharebtnView.setOnClickListener(null);
        sharebtnView = null;
    }
}
