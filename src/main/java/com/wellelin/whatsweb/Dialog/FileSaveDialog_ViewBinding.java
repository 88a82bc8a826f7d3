package com.wellelin.whatsweb.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wellelin.whatsweb.R;

import g.b.b_2;
import g.b.c;

/**
 * Binds the dialog's views and sends OK and Open clicks to onClick.
 */
public class FileSaveDialog_ViewBinding implements Unbinder {
  public FileSaveDialog target;

  public View viewBtnOk;

  public View viewBtnOpen;

  public FileSaveDialog_ViewBinding(final FileSaveDialog target, View source) {
    this.target = target;

    View view;
    // c.d finds the view by id and casts it to the given class; the text names the field for error
    // messages.
    target.buttonLayout = c.d(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.txtStatus = c.d(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // Both buttons share one handler, which switches on the view id.
    view = c.c(source, R.id.btnOk, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c.c(source, R.id.btnOpen, "method 'onClick'");
    viewBtnOpen = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
