/*
 * Binds the confirm dialog's left, right and description text views to its fields and sends left
 * and right clicks, with the clicked view, to the matching handlers. The left and right views are
 * remembered separately so that unbind can detach their listeners. unbind works once and throws
 * after that.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  private BaseConfirmDialog target;

  private View leftView;

  private View rightView;

  public BaseConfirmDialog_ViewBinding(BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The message string names both the field and the method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.confirm_left, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = Utils.castView(view, R.id.confirm_left, "field 'mLeftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_right, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = Utils.castView(view, R.id.confirm_right, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    // The description view has no click handler, only a field.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.confirm_description, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    // Listeners are removed after the fields are cleared, using the saved views rather than the
    // now-null fields.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
