/*
 * Binds BaseMatchRatingDialog to its inflated view. The constructor assigns the two text fields
 * and attaches the two click listeners, and unbind reverses all of it so the dialog holds no view
 * references afterwards.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BaseMatchRatingDialog_ViewBinding implements Unbinder {
  private BaseMatchRatingDialog target;

  /**
   * Kept only so unbind can detach the cancel view's listener; view2131297945 does the same for
   * the confirm view.
   */
  private View view2131297944;

  private View view2131297945;

  public BaseMatchRatingDialog_ViewBinding(final BaseMatchRatingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_base_match_rating_title, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_base_match_rating_des, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_match_rating_cancel, "method 'onLeftButtonClick'");
    view2131297944 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_match_rating_confirm, "method 'onRightButtonClick'");
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseMatchRatingDialog target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;

    view2131297944.setOnClickListener(null);
    view2131297944 = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
  }
}
