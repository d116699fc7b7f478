/*
 * Extends the base confirm dialog's binding with the notification notice view and the get-setting
 * button, whose clicks go to onGetSettingClick.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class GirlMatchConfirmDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private GirlMatchConfirmDialog target;

  private View viewGetSetting;

  public GirlMatchConfirmDialog_ViewBinding(final GirlMatchConfirmDialog target, View source) {
    // The parent binds the base dialog's views first. unbind() clears this class's bindings before
    // calling super.unbind(), which is the reverse order.
    super(target, source);

    this.target = target;

    target.mNotificationNotice = Utils.findRequiredView(source, R.id.notification_notice, "field 'mNotificationNotice'");
    View view;
    view = Utils.findRequiredView(source, R.id.get_setting, "method 'onGetSettingClick'");
    // Kept only so that unbind() can detach the click listener; the button itself is not stored on
    // the dialog.
    viewGetSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    GirlMatchConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationNotice = null;

    viewGetSetting.setOnClickListener(null);
    viewGetSetting = null;

    super.unbind();
  }
}
