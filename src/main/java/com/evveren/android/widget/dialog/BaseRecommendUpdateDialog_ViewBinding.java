/*
 * Binds BaseRecommendUpdateDialog to its inflated view. Three fields are assigned, and the cancel
 * and update views call onLeftButtonClick and onRightButtonClick. The dialog keeps this object as
 * the Unbinder returned by ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.evveren.android.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BaseRecommendUpdateDialog_ViewBinding implements Unbinder {
  private BaseRecommendUpdateDialog target;

  /**
   * view2131297941 holds the cancel view and view2131297943 the update view, kept only for unbind.
   */
  private View view2131297941;

  private View view2131297943;

  public BaseRecommendUpdateDialog_ViewBinding(final BaseRecommendUpdateDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not of the expected type.
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_recommend_update_content, "field 'mDesText'", TextView.class);
    target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_force_update_cancel, "method 'onLeftButtonClick'");
    view2131297941 = view;
    // Debounced: a click that arrives before the previous click's re-enable runs on the main
    // thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_force_update_update, "method 'onRightButtonClick'");
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseRecommendUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.mDesText = null;
    target.rvUpdateContent = null;
    target.ivTitle = null;

    view2131297941.setOnClickListener(null);
    view2131297941 = null;
    view2131297943.setOnClickListener(null);
    view2131297943 = null;
  }
}
