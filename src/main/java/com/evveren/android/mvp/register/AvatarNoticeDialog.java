/*
 * Shows a fixed upload-avatar notice as its description, with one got-it button and no cancel
 * button or title. Its dismissal is gated the same way as the avatar confirm dialog, through the
 * attached register view's saved-state flag.
 */
package com.evveren.android.mvp.register;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class AvatarNoticeDialog extends NewStyleBaseConfirmDialog {

  private RegisterView registerView;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mConfirmTextView.setText(R.string.btn_got_it);
    mCancelTextView.setVisibility(View.GONE);
    mTittleTextView.setVisibility(View.GONE);
    mDescriptionTextView.setVisibility(View.VISIBLE);
    mConfirmTextView.setVisibility(View.VISIBLE);
    // The description text is fixed here, so every caller gets the same notice.
    mDescriptionTextView.setText(R.string.msg_upload_avatar_notice);
  }

  /**
   * True only when a view has been attached and isStateSaved returns true; a null view gives
   * false.
   */
  @Override
  protected boolean canDismiss() {
    return registerView!= null && registerView.isStateSaved();
  }

  public void setRegisterView(RegisterView registerView) {
    this.registerView = registerView;
  }
}
