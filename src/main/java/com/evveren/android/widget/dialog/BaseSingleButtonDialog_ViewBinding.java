/*
 * Assigns BaseSingleButtonDialog's confirm and content TextViews from a source view, and unbind
 * nulls them again. No click listeners are attached.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BaseSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonDialog target;

  public BaseSingleButtonDialog_ViewBinding(BaseSingleButtonDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws IllegalStateException naming the field.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content_ok, "field 'mTvConfirm'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSingleButtonDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;
  }
}
