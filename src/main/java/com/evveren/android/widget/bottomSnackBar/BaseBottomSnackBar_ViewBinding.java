/*
 * Fills the three view fields of a BaseBottomSnackBar by id from a source view, and clears them
 * again on unbind.
 */
package com.evveren.android.widget.bottomSnackBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class BaseBottomSnackBar_ViewBinding implements Unbinder {
  private BaseBottomSnackBar target;

  /**
   * Each lookup throws, naming the field, if the id is missing; the two typed lookups also throw
   * if the view has a different class.
   */
  public BaseBottomSnackBar_ViewBinding(BaseBottomSnackBar target, View source) {
    this.target = target;

    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'mLeftIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mText'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.llRoot, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    BaseBottomSnackBar target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mText = null;
    target.mRootView = null;
  }
}
