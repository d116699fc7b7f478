/*
 * Binds BaseSingleButtonWithTitleAndScrollDialog to its inflated view. It assigns the title,
 * description and button fields and makes the button call onSingleButtonClick, and unbind undoes
 * all of it.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BaseSingleButtonWithTitleAndScrollDialog_ViewBinding implements Unbinder {
  private BaseSingleButtonWithTitleAndScrollDialog target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View view2131297904;

  public BaseSingleButtonWithTitleAndScrollDialog_ViewBinding(
      final BaseSingleButtonWithTitleAndScrollDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_title_and_scroll_text, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_common_single_button_title_and_scroll_des, "field 'mDesText'", TextView.class);
    // The button is fetched once, checked as a TextView by castView, stored in mButtonText and
    // given the click listener, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_common_single_button_title_and_scroll_button, "field 'mButtonText' and method 'onSingleButtonClick'");
    target.mButtonText = Utils.castView(view, R.id.tv_common_single_button_title_and_scroll_button, "field 'mButtonText'", TextView.class);
    view2131297904 = view;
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
    BaseSingleButtonWithTitleAndScrollDialog target = this.target;
    // target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mButtonText = null;

    view2131297904.setOnClickListener(null);
    view2131297904 = null;
  }
}
