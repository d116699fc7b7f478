/*
 * Connects the close and confirm views in source to UnbanConfirmView.onClose and onConfirm through
 * debouncing click listeners. It keeps its own references to both views so that unbind can detach
 * the listeners. The target has no bound fields, so unbind only removes listeners, and a second
 * unbind throws.
 */
package com.evveren.android.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class UnbanConfirmView_ViewBinding implements Unbinder {
  private UnbanConfirmView target;

  private View closeTarget;

  private View confirmTarget;

  public UnbanConfirmView_ViewBinding(final UnbanConfirmView target, View source) {
    this.target = target;

    View view;
    // Only a method is bound to this id, so the view is kept here and never stored on the target.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmView, "method 'onConfirm'");
    confirmTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    UnbanConfirmView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeTarget.setOnClickListener(null);
    closeTarget = null;
    confirmTarget.setOnClickListener(null);
    confirmTarget = null;
  }
}
