/*
 * Binds the single-button dialog: the confirm view becomes both a TextView field and the click
 * source for onConfirmClick, and the content view is a plain field. unbind clears both fields and
 * the listener, and throws if it has already been called.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseCommonSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseCommonSingleButtonDialog target;

  private View confirmView;

  public BaseCommonSingleButtonDialog_ViewBinding(BaseCommonSingleButtonDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Kept so the listener can be removed in unbind even after the field is nulled.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCommonSingleButtonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
