/*
 * Wires all five option views of GalleryDialog to its single onViewClicked handler, which tells
 * them apart by view id. Each view is kept in a field so that unbind can remove its listener.
 * GalleryDialog has no bound fields, so unbind touches only these stored views and the target
 * reference.
 */
package com.wellelin.whatsweb.Dialog;

import android.view.View;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryDialog_ViewBinding implements Unbinder {
  public GalleryDialog target;

  public View viewCameraLayout;

  public View viewCamcorderLayout;

  public View viewSoundrecorderLayout;

  public View viewGalleryLayout;

  public View viewDocumentsLayout;

  public GalleryDialog_ViewBinding(final GalleryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView finds the view by id; the text names the bound method for error messages.
    view = Utils.findRequiredView(source, R.id.cameraLayout, "method 'onViewClicked'");
    viewCameraLayout = view;
    // A debouncing listener, so a quick double tap on an option calls onViewClicked only once and
    // the listener does not receive the same choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camcorderLayout, "method 'onViewClicked'");
    viewCamcorderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundrecorderLayout, "method 'onViewClicked'");
    viewSoundrecorderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryLayout, "method 'onViewClicked'");
    viewGalleryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.documentsLayout, "method 'onViewClicked'");
    viewDocumentsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // One use only: once target is cleared, a second call throws IllegalStateException before
    // touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so no stored view still points back to
    // the dialog after unbind.
    viewCameraLayout.setOnClickListener(null);
    viewCameraLayout = null;
    viewCamcorderLayout.setOnClickListener(null);
    viewCamcorderLayout = null;
    viewSoundrecorderLayout.setOnClickListener(null);
    viewSoundrecorderLayout = null;
    viewGalleryLayout.setOnClickListener(null);
    viewGalleryLayout = null;
    viewDocumentsLayout.setOnClickListener(null);
    viewDocumentsLayout = null;
  }
}
