/*
 * Confirmation dialog for a redeem action. Once the base view exists, it hides the title, relabels
 * the cancel and confirm texts with the keep-browsing and yes-redeem strings, and fills the
 * description text from the description field.
 */
package com.evveren.android.mvp.redeem;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;

public class RedeemConfirmDialog extends NewStyleBaseConfirmDialog {
  private String description;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mTittleTextView.setVisibility(View.GONE);
    mCancelTextView.setText(R.string.keep_browsing);
    mConfirmTextView.setText(R.string.yes_redeem);
    mDescriptionTextView.setText(description);
  }

  public void setRedeemAmounts(int bonus, int point) {
  }
}
