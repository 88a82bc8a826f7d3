/*
 * Connects the story saver screen's layout to its fields. The constructor finds each id in the
 * root view, casts it to the declared widget type and assigns it on the activity. It gives
 * debounced click listeners to the six views named in the activity's @OnClick, and all of them
 * forward to onViewClicked. Those six views are also held here so that unbind can detach their
 * listeners. unbind may run only once, after construction.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;

public class StorySaverActivity_ViewBinding implements Unbinder {
  public StorySaverActivity target;

  public View recentimageviewView;

  public View backbtnView;

  public View storyimagelayoutView;

  public View storyvideolayoutView;

  public View savedvideolayoutView;

  public View savedimagelayoutView;

  /**
   * Each required lookup throws with a message naming the field or method if the id is missing,
   * and each cast throws if the widget type differs. Binding therefore stops at the first mismatch
   * instead of leaving a null field.
   */
  public StorySaverActivity_ViewBinding(final StorySaverActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.recentimageview, "field 'recentimageview' and method 'onViewClicked'");
    target.recentimageview = Utils.castView(view, R.id.recentimageview, "field 'recentimageview'", ImageView.class);
    recentimageviewView = view;
    // The debounced listener keeps a quick double tap from reaching onViewClicked twice. The
    // handler picks its action from the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recentstorylayout = Utils.findRequiredViewAsType(source, R.id.recentstorylayout, "field 'recentstorylayout'", RelativeLayout.class);
    target.storytime = Utils.findRequiredViewAsType(source, R.id.storytime, "field 'storytime'", TextView.class);
    target.recenttextlayout = Utils.findRequiredViewAsType(source, R.id.recenttextlayout, "field 'recenttextlayout'", LinearLayout.class);
    // The save and share buttons are only assigned here and get no listener. The activity attaches
    // their click handling itself in onCreate.
    target.saveicon = Utils.findRequiredViewAsType(source, R.id.saveicon, "field 'saveicon'", ImageButton.class);
    target.shareicon = Utils.findRequiredViewAsType(source, R.id.shareicon, "field 'shareicon'", ImageButton.class);
    target.recentstoriesimage = Utils.findRequiredViewAsType(source, R.id.recentstoriesimage, "field 'recentstoriesimage'", ImageView.class);
    target.recentimagetext = Utils.findRequiredViewAsType(source, R.id.recentimagetext, "field 'recentimagetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storyimagelayout, "field 'storyimagelayout' and method 'onViewClicked'");
    target.storyimagelayout = Utils.castView(view, R.id.storyimagelayout, "field 'storyimagelayout'", RelativeLayout.class);
    storyimagelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recentstoriesvideo = Utils.findRequiredViewAsType(source, R.id.recentstoriesvideo, "field 'recentstoriesvideo'", ImageView.class);
    target.recentvideotext = Utils.findRequiredViewAsType(source, R.id.recentvideotext, "field 'recentvideotext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storyvideolayout, "field 'storyvideolayout' and method 'onViewClicked'");
    target.storyvideolayout = Utils.castView(view, R.id.storyvideolayout, "field 'storyvideolayout'", RelativeLayout.class);
    storyvideolayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.savedstoriesimage = Utils.findRequiredViewAsType(source, R.id.savedstoriesimage, "field 'savedstoriesimage'", ImageView.class);
    target.savedstoriesvideo = Utils.findRequiredViewAsType(source, R.id.savedstoriesvideo, "field 'savedstoriesvideo'", ImageView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.toprightlayout = Utils.findRequiredViewAsType(source, R.id.toprightlayout, "field 'toprightlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.savedimagelayout, "field 'savedimagelayout' and method 'onViewClicked'");
    target.savedimagelayout = Utils.castView(view, R.id.savedimagelayout, "field 'savedimagelayout'", RelativeLayout.class);
    savedimagelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.savedvideolayout, "field 'savedvideolayout' and method 'onViewClicked'");
    target.savedvideolayout = Utils.castView(view, R.id.savedvideolayout, "field 'savedvideolayout'", RelativeLayout.class);
    savedvideolayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nostatusavailabletxxt = Utils.findRequiredViewAsType(source, R.id.nostatusavailabletxxt, "field 'nostatusavailabletxxt'", TextView.class);
    // The back button has no field on the activity, only the click method. It is looked up solely
    // to attach the listener, and it is kept so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onViewClicked'");
    backbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorySaverActivity target = this.target;
    // A repeated unbind fails here, before any listener is touched, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners and this object's own view references are cleared. The fields assigned on the
    // activity keep their widgets.
    recentimageviewView.setOnClickListener(null);
    recentimageviewView = null;
    storyimagelayoutView.setOnClickListener(null);
    storyimagelayoutView = null;
    storyvideolayoutView.setOnClickListener(null);
    storyvideolayoutView = null;
    savedimagelayoutView.setOnClickListener(null);
    savedimagelayoutView = null;
    savedvideolayoutView.setOnClickListener(null);
    savedvideolayoutView = null;
    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
