package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds the detail screen's views and sends clicks from the three buttons to onViewClicked.
 */
public class StoryDetailActivity_ViewBinding implements Unbinder {
  public StoryDetailActivity target;

  public View backView;

  public View saveOrDeleteView;

  public View shareView;

  public StoryDetailActivity_ViewBinding(final StoryDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = c.d(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = c.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = c.d(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.coordinatorlayout = c.d(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // Clickable views are looked up first as plain views, then cast on their own, so the listener
    // can be attached to the View even when the field needs the cast type.
    View backView = c.c(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = c.a(backView, R.id.backbtn, "field 'backbtn'", ImageButton.class);
    this.backView = backView;
    // All three buttons share one handler, which tells them apart by view id, so a new button
    // needs its own case there as well.
    backView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = c.d(source, R.id.title, "field 'title'", TextView.class);
    target.storytype = c.d(source, R.id.storytype, "field 'storytype'", TextView.class);
    target.headerlayout = c.d(source, R.id.headerlayout, "field 'headerlayout'", RelativeLayout.class);
    View saveOrDeleteView = c.c(source, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
    target.saveordeletebtn = c.a(saveOrDeleteView, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
    this.saveOrDeleteView = saveOrDeleteView;
    saveOrDeleteView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View shareView = c.c(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
    target.sharebtn = c.a(shareView, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
    this.shareView = shareView;
    shareView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The button bar is bound last; onCreate uses it after the bind call has run, so its place in
    // this order does not matter.
    target.buttonlayout = c.d(source, R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);
  }
}
