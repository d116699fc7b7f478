package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds two text views only. Nothing is wired to onClick here.
 */
public class BaseSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonDialog target;

  public BaseSingleButtonDialog_ViewBinding(BaseSingleButtonDialog target, View source) {
    this.target = target;

    target.mTvConfirm = Utils.findRequiredViewAsType(source, 2131297987, "field 'mTvConfirm'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, 2131297986, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSingleButtonDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;
  }
}
