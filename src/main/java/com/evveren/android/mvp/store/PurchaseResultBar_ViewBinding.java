/*
 * Binds PurchaseResultBar's icon and text fields to views in its content layout, and nulls them on
 * unbind.
 */
package com.evveren.android.mvp.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class PurchaseResultBar_ViewBinding implements Unbinder {
  private PurchaseResultBar target;

  public PurchaseResultBar_ViewBinding(PurchaseResultBar target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseResultBar target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
