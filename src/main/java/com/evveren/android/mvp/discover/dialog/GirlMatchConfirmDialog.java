/*
 * A matching confirmation dialog that shows a notification notice while notification permission is
 * missing and opens the notification settings from its setting button.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class GirlMatchConfirmDialog extends NewStyleBaseConfirmDialog {

  View mNotificationNotice;

  public GirlMatchConfirmDialog() {
    setTouchDismissible(true);
  }

  @Override public void onResume() {
    super.onResume();

    // Checked in onResume so that the notice hides once permission is granted in settings and the
    // user comes back.
    mNotificationNotice.setVisibility(PermissionUtils.hasNotificationPermission() ? View.GONE : View.VISIBLE);
  }

  @Override protected int getLayoutId() {
    return R.layout.dlg_match_confirm_new_style;
  }

  public void onGetSettingClick() {
    if(ClickUtils.isFastClick()){
      return;
    }

    IntentNavigator.openNotificationSettings(getActivity());
  }
}
