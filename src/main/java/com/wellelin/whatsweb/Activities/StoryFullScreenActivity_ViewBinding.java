/*
 * Connects a full-screen story screen's layout to its fields. The constructor looks up each id in
 * the given root view, casts it to the declared widget type and stores it on the target. It also
 * attaches debounced click listeners to the back, save-or-delete and share buttons, and all three
 * forward to the target's single onViewClicked. Those three views are kept here so that unbind can
 * later detach their listeners. unbind runs once, after the constructor.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public class StoryFullScreenActivity_ViewBinding implements Unbinder {
  public StoryFullScreenActivity target;

  public View backbtnView;

  public View saveordeletebtnView;

  public View sharebtnView;

  /**
   * Each required lookup fails with an exception naming the field if the id is missing from the
   * layout, and each cast fails if the view is another widget type. A mismatched layout therefore
   * stops binding at that point instead of leaving a null field.
   */
  public StoryFullScreenActivity_ViewBinding(final StoryFullScreenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
    backbtnView = view;
    // The debounced listener keeps a rapid double tap from reaching onViewClicked twice. The
    // shared handler tells the three buttons apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.saveordeletebtn, "field 'saveordeletebtn' and method 'onViewClicked'");
    target.saveordeletebtn = Utils.castView(view, R.id.saveordeletebtn, "field 'saveordeletebtn'", ImageButton.class);
    saveordeletebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharebtn, "field 'sharebtn' and method 'onViewClicked'");
    target.sharebtn = Utils.castView(view, R.id.sharebtn, "field 'sharebtn'", ImageButton.class);
    sharebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomlayoout = Utils.findRequiredViewAsType(source, R.id.bottomlayoout, "field 'bottomlayoout'", LinearLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottombtnlayout = Utils.findRequiredViewAsType(source, R.id.bottombtnlayout, "field 'bottombtnlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryFullScreenActivity target = this.target;
    // A second call is rejected here, before any listener is touched, because target was already
    // set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners and the views held by this object are released. The widget fields
    // assigned on the target keep their values.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    saveordeletebtnView.setOnClickListener(null);
    saveordeletebtnView = null;
    sharebtnView.setOnClickListener(null);
    sharebtnView = null;
  }
}
