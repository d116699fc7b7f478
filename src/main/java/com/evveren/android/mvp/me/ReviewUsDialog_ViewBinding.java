/*
 * Wires tv_cancel and tv_confirm to ReviewUsDialog's onCancelClick and onConfirmClick through
 * debounced listeners, keeping both views so unbind() can remove the listeners. A second unbind()
 * throws IllegalStateException.
 */
package com.evveren.android.mvp.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class ReviewUsDialog_ViewBinding implements Unbinder {
  private ReviewUsDialog target;

  private View cancelView;

  private View confirmView;

  public ReviewUsDialog_ViewBinding(final ReviewUsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so a
    // quick double tap on confirm notifies the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewUsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
