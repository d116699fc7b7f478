/*
 * Binds BaseSingleButtonWithTitleDialog to its inflated view. It assigns the title, description
 * and button fields and routes button clicks to onSingleButtonClick. unbind clears all three
 * fields and the listener.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BaseSingleButtonWithTitleDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonWithTitleDialog target;

  private View view2131297907;

  public BaseSingleButtonWithTitleDialog_ViewBinding(
      final BaseSingleButtonWithTitleDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_with_title_text, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_with_title_des, "field 'mDesText'", TextView.class);
    // One lookup serves as both the mButtonText field and the click target. castView throws
    // IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_common_single_button_with_title_button, "field 'mButtonText' and method 'onSingleButtonClick'");
    target.mButtonText = Utils.castView(view, R.id.tv_common_single_button_with_title_button, "field 'mButtonText'", TextView.class);
    view2131297907 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSingleButtonWithTitleDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mButtonText = null;

    view2131297907.setOnClickListener(null);
    view2131297907 = null;
  }
}
