/*
 * Binds the titled scroll dialog: the title, description and content container go into its public
 * fields. The no and yes buttons get debouncing click listeners that call the left and right
 * handlers. The buttons are stored only in this binding and not in dialog fields, so unbind
 * detaches them here. unbind runs once, and a repeat throws.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseConfirmWithTitleAndScrollDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleAndScrollDialog target;

  private View leftView;

  private View rightView;

  public BaseConfirmWithTitleAndScrollDialog_ViewBinding(
      BaseConfirmWithTitleAndScrollDialog target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.base_confirm_title, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.base_confirm_des, "field 'mDesText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.base_confirm_content, "field 'mContent'", LinearLayout.class);
    View view;
    // Bound by method only, so no cast is made and the dialog has no field for this button.
    view = Utils.findRequiredView(source, R.id.base_no, "method 'onLeftButtonClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_yes, "method 'onRightButtonClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseConfirmWithTitleAndScrollDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mContent = null;

    // The saved button views are the only references to them, so their listeners must be cleared
    // here.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
