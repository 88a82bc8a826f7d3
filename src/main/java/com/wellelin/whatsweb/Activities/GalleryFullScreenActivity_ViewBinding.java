/*
 * Connects the full-screen gallery activity's views to its public fields and routes its three
 * buttons to onViewClicked. The constructor must run against the inflated layout before those
 * fields are used. Every lookup here is required, so a missing id or a view of the wrong class
 * raises an error that names the field. unbind undoes all of this exactly once: it nulls the
 * fields and detaches the listeners, and a second call throws.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public class GalleryFullScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public GalleryFullScreenActivity target;

  /**
   * The three button views are kept so that unbind can remove their click listeners.
   */
  public View backbtnView;

  public View sharebtnView;

  public View saveordeletebtnView;

  public GalleryFullScreenActivity_ViewBinding(final GalleryFullScreenActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
    backbtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls onViewClicked once. All
    // three buttons share that method, and it tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and type-checked in one step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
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
  public void unbind() {
    GalleryFullScreenActivity target = this.target;
    // The target is read into a local first because the field is cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.toolbar = null;
    target.saveordeletebtn = null;
    target.sharebtn = null;
    target.bottomlayoout = null;
    target.coordinatorlayout = null;
    target.title = null;
    target.viewPager = null;
    target.bottombtnlayout = null;

    // Removing the listeners stops a tap after unbind from calling into an activity whose fields
    // are already null.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    saveordeletebtnView.setOnClickListener(null);
    saveordeletebtnView = null;
    sharebtnView.setOnClickListener(null);
    sharebtnView = null;
  }
}
