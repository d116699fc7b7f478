/*
 * Binds BasePermissionSelectDialog to its inflated view. The constructor looks up eight views, two
 * of which are also click targets. unbind nulls all eight fields and detaches both click
 * listeners, so it can run only once per binding.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

public class BasePermissionSelectDialog_ViewBinding implements Unbinder {
  private BasePermissionSelectDialog target;

  /**
   * view2131297989 keeps the next view and view2131297990 the setting view, only so unbind can
   * remove their click listeners.
   */
  private View view2131297989;

  private View view2131297990;

  public BasePermissionSelectDialog_ViewBinding(final BasePermissionSelectDialog target,
      View source) {
    this.target = target;

    View view;
    target.mSelectContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content, "field 'mSelectContent'", TextView.class);
    // The next view is both a field and a click target. findRequiredView fetches it once, castView
    // checks that it is a TextView, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_with_recycle_next, "field 'mSelectNext' and method 'onNextClicked'");
    target.mSelectNext = Utils.castView(view, R.id.tv_dialog_with_recycle_next, "field 'mSelectNext'", TextView.class);
    view2131297989 = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click that arrives before the
    // previous click's re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_with_recycle_setting, "field 'mSelectSetting' and method 'onSettingClicked'");
    target.mSelectSetting = Utils.castView(view, R.id.tv_dialog_with_recycle_setting, "field 'mSelectSetting'", TextView.class);
    view2131297990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    // These five fields get no click handling. A missing id or a wrong view type throws
    // IllegalStateException naming the field.
    target.mSelectAbove = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_above, "field 'mSelectAbove'", TextView.class);
    target.mSelectBelow = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_below, "field 'mSelectBelow'", TextView.class);
    target.mImageAbove = Utils.findRequiredViewAsType(source, R.id.iv_dialog_base_permission_above, "field 'mImageAbove'", ImageView.class);
    target.mImageBelow = Utils.findRequiredViewAsType(source, R.id.iv_dialog_base_permission_below, "field 'mImageBelow'", ImageView.class);
    target.mSelectDes = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_permission_des, "field 'mSelectDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePermissionSelectDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than act on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectContent = null;
    target.mSelectNext = null;
    target.mSelectSetting = null;
    target.mSelectAbove = null;
    target.mSelectBelow = null;
    target.mImageAbove = null;
    target.mImageBelow = null;
    target.mSelectDes = null;

    view2131297989.setOnClickListener(null);
    view2131297989 = null;
    view2131297990.setOnClickListener(null);
    view2131297990 = null;
  }
}
