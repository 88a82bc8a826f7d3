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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatsweb.R;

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

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    // Clickable views are looked up first as plain views, then cast on their own, so the listener
    // can be attached to the View even when the field needs the cast type.
    View backView = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(backView, R.id.backbtn, "field 'backbtn'", ImageButton.class);
    this.backView = backView;
    // All three buttons share one handler, which tells them apart by view id, so a new button
    // needs its own case there as well.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.storytype = Utils.findRequiredViewAsType(source, R.id.storytype, "field 'storytype'", TextView.class);
    target.headerlayout = Utils.findRequiredViewAsType(source, R.id.headerlayout, "field 'headerlayout'", RelativeLayout.class);
    View saveOrDeleteView = Utils.findRequiredView(source, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
    target.saveordeletebtn = Utils.castView(saveOrDeleteView, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
    this.saveOrDeleteView = saveOrDeleteView;
    saveOrDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View shareView = Utils.findRequiredView(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
    target.sharebtn = Utils.castView(shareView, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
    this.shareView = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The button bar is bound last; onCreate uses it after the bind call has run, so its place in
    // this order does not matter.
    target.buttonlayout = Utils.findRequiredViewAsType(source, R.id.buttonlayout, "field 'buttonlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    saveOrDeleteView.setOnClickListener(null);
    saveOrDeleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
