package com.wellelin.whatsweb.Dialog;

import android.view.View;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import g.b.b_2;
import g.b.c;

/**
 * Binds the five option layouts of GalleryDialog to onViewClicked.
 */
public class GalleryDialog_ViewBinding implements Unbinder {
  public GalleryDialog target;

  /**
   * Each view is kept in a field so its click listener can be removed later.
   */
  public View viewCameraLayout;

  public View viewCamcorderLayout;

  public View viewSoundrecorderLayout;

  public View viewGalleryLayout;

  public View viewDocumentsLayout;

  public GalleryDialog_ViewBinding(final GalleryDialog target, View source) {
    this.target = target;

    View view;
    // c.c finds the view by id; the text names the bound method for error messages.
    view = c.c(source, R.id.cameraLayout, "method 'onViewClicked'");
    viewCameraLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.c(source, R.id.camcorderLayout, "method 'onViewClicked'");
    viewCamcorderLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.c(source, R.id.soundrecorderLayout, "method 'onViewClicked'");
    viewSoundrecorderLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.c(source, R.id.galleryLayout, "method 'onViewClicked'");
    viewGalleryLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = c.c(source, R.id.documentsLayout, "method 'onViewClicked'");
    viewDocumentsLayout = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
