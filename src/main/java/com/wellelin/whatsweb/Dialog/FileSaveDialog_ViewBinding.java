/*
 * Connects FileSaveDialog to its layout. The constructor, reached through ButterKnife.bind, fills
 * the dialog's buttonLayout and txtStatus fields and routes clicks on btnOk and btnOpen to its
 * onClick. It keeps both button views so that unbind can detach their listeners and clear the
 * dialog's fields.
 */
package com.wellelin.whatsweb.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileSaveDialog_ViewBinding implements Unbinder {
  public FileSaveDialog target;

  public View viewBtnOk;

  public View viewBtnOpen;

  public FileSaveDialog_ViewBinding(final FileSaveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class; the text names the field for error
    // messages.
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, so a missing button fails at
    // bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    viewBtnOk = view;
    // The debouncing listener ignores a click that arrives while a previous debounced click is
    // still being handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpen, "method 'onClick'");
    viewBtnOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind call hits the null
    // check and throws.
    FileSaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.txtStatus = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
  }
}
