package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import butterknife.internal.Utils;

/**
 * Binds the splash activity's single image view from the given root view.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Checks the view exists and has the expected type, and the message names the field for the
    // error.
    target.magnifyglassimg = Utils.findRequiredViewAsType(source, R.id.magnifyglassimg, "field 'magnifyglassimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    target.magnifyglassimg = null;
    target = null;
  }
}
