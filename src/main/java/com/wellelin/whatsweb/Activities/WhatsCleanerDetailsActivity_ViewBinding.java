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

import g.b.b_2;
import g.b.c;

/**
 * Binds the activity's views by id and connects the three buttons to onViewClicked.
 */
public class WhatsCleanerDetailsActivity_ViewBinding implements Unbinder {
    public WhatsCleanerDetailsActivity target;
    public View backbtnView;
    public View deletebtnView;
    public View sharebtnView;

    public WhatsCleanerDetailsActivity_ViewBinding(final WhatsCleanerDetailsActivity target, View source) {
        this.target = target;


        // The c.c lookup, using the description text, fetches the view so the click listener can
        // be attached before it is cast to ImageButton.
        View view = c.c(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        target.backbtn = c.a(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        backbtnView = view;
        // All three buttons share one handler, which tells them apart by view id.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound without click handling; the description text names the field being
        // bound.
        target.toolbar = c.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorlayout = c.d(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.title = c.d(source, R.id.title, "field 'title'", TextView.class);
        target.viewPager = c.d(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = c.d(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.buttonlayout = c.d(source, R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);


        View view2 = c.c(source, R.id.deletebtn, "field 'deletebtn' and method 'onViewClicked'");
        target.deletebtn = c.a(view2, R.id.deletebtn, "field 'deletebtn'", ImageButton.class);
        deletebtnView = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });


        View view3 = c.c(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
        target.sharebtn = c.a(view3, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
        sharebtnView = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });


        // This layout is bound in the activity, but nothing there reads it.
        target.bottomlayoout = c.d(source, R.id.bottomlayoout, "field 'bottomlayoout'", LinearLayout.class);
    }
}
