/*
 * Binds the titled confirm dialog's four text views into its fields and routes left and right
 * clicks, carrying the clicked view, to onLeftBtnClicked and onRightBtnClicked. Construction fails
 * if any of the four ids is missing from the inflated layout. unbind clears the fields, detaches
 * both listeners and marks the binding as used, so a second call throws.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseConfirmWithTitleDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleDialog target;

  private View leftView;

  private View rightView;

  public BaseConfirmWithTitleDialog_ViewBinding(BaseConfirmWithTitleDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.confirm_with_title_title, "field 'mTitleTextView'", TextView.class);
    View view;
    // The same looked-up view is cast into the field, saved for unbind and given the listener, so
    // all three refer to one object.
    view = Utils.findRequiredView(source, R.id.confirm_with_title_left, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = Utils.castView(view, R.id.confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_with_title_right, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = Utils.castView(view, R.id.confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    // Bound last, and with no click handler.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseConfirmWithTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as used from this point on.
    this.target = null;

    target.mTitleTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
