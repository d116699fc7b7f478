/*
 * Attaches a debounced click listener on btn_ok that calls PointDialog.onOKClick, keeps the view
 * so unbind() can remove the listener, and throws IllegalStateException if unbind() is called
 * twice.
 */
package com.evveren.android.mvp.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PointDialog_ViewBinding implements Unbinder {
  private PointDialog target;

  private View okView;

  public PointDialog_ViewBinding(final PointDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick();
      }
    });
  }

  @Override
  public void unbind() {
    PointDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's captured reference to the dialog.
    okView.setOnClickListener(null);
    okView = null;
  }
}
