/*
 * Titled dialog with a scrollable content area and two buttons. Each button tells the optional
 * listener first and then always closes the dialog, so the listener cannot keep it open.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveren.android.R;

public class BaseConfirmWithTitleAndScrollDialog extends BaseDialogFragment {

  private ScrollDialogListener listener;

  public TextView mTitleText;

  public TextView mDesText;

  public LinearLayout mContent;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_base_confirm_with_title_and_scroll;
  }

  public void onLeftButtonClick(View view) {
    if (listener != null) {
      listener.onLeftClicked();
    }
    dismissSelf();
  }

  public void onRightButtonClick(View view) {
    if (listener != null) {
      listener.onRightClicked();
    }
    dismissSelf();
  }

  public interface ScrollDialogListener {
    void onLeftClicked();

    void onRightClicked();
  }
}
