/*
 * Binds the confirm action sheet's three views into the dialog's fields and routes clicks on the
 * above and below views to its handlers; unbind reverses this and can run only once.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseActionSheetConfirmDialog_ViewBinding implements Unbinder {
  private BaseActionSheetConfirmDialog target;

  private View aboveView;

  private View belowView;

  public BaseActionSheetConfirmDialog_ViewBinding(BaseActionSheetConfirmDialog target,
      View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.action_sheet_confirm_message, "field 'mContentView'", TextView.class);
    View view;
    // Required lookups throw if the id is absent from the inflated layout, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.action_sheet_confirm_above, "field 'mAboveView' and method 'onAboveClick'");
    target.mAboveView = Utils.castView(view, R.id.action_sheet_confirm_above, "field 'mAboveView'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the dialog field has been
    // cleared.
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_sheet_confirm_below, "field 'mBelowView' and method 'onBelowClick'");
    // Stored as a plain View, so no cast check is made.
    target.mBelowView = view;
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActionSheetConfirmDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mAboveView = null;
    target.mBelowView = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
