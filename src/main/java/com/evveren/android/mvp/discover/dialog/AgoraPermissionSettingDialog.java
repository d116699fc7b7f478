/*
 * Dialog whose cancel and confirm handlers are what its ButterKnife binding attaches to the two
 * buttons.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.content.Context;

public class AgoraPermissionSettingDialog extends Dialog {

  protected AgoraPermissionSettingDialog(Context context) {
    super(context);
  }

  public void onCancelClick(){ throw null; }

  public void onConfirmClick(){ throw null; }
}
