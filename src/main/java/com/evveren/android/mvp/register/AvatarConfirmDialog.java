/*
 * Turns the base confirm dialog into a notice with only a description and one got-it button,
 * hiding cancel and title. Whether it may be dismissed depends on the saved-state flag of the
 * register view attached to it.
 */
package com.evveren.android.mvp.register;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class AvatarConfirmDialog extends NewStyleBaseConfirmDialog {

  private RegisterView registerView;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mConfirmTextView.setText(R.string.btn_got_it);
    mCancelTextView.setVisibility(View.GONE);
    mTittleTextView.setVisibility(View.GONE);
    mDescriptionTextView.setVisibility(View.VISIBLE);
    mConfirmTextView.setVisibility(View.VISIBLE);
  }

  /**
   * True only when a register view has been set and it reports its instance state as saved; with
   * no view set the answer is false.
   */
  @Override
  protected boolean canDismiss() {
    return registerView!= null && registerView.isStateSaved();
  }

  public void setRegisterView(RegisterView registerView) {
    this.registerView = registerView;
  }
}
