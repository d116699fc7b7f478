/*
 * Attaches a debounced click listener to the tv_confirm view that calls the dialog's
 * onConfirmClick; no dialog field receives the view. unbind throws when the bindings were already
 * cleared, and otherwise detaches that listener and drops the stored view.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class NewFriendshipDialog_ViewBinding implements Unbinder {
  private NewFriendshipDialog target;

  /**
   * Kept only so unbind can remove the listener, since the dialog has no field for this view.
   */
  private View confirmView;

  public NewFriendshipDialog_ViewBinding(final NewFriendshipDialog target, View source) {
    this.target = target;

    View view;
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
    NewFriendshipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
