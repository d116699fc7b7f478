/*
 * Two-button confirm dialog. The left button always closes it before telling the listener, while
 * the right button lets the listener keep it open by returning false. With no listener, either
 * button just closes it. Clicks are logged at debug level.
 */
package com.evveren.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.evveren.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseConfirmDialog extends BaseDialogFragment {

  private static final Logger logger = LoggerFactory.getLogger(BaseConfirmDialog.class);

  protected TextView mLeftTextView;

  protected TextView mRightTextView;

  protected TextView mDescriptionTextView;

  private ConfirmListener listener;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_confirm;
  }

  public void onLeftBtnClicked(View view) {
    logger.debug("onLeftBtnClicked");
    dismissSelf();
    if (listener != null) {
      listener.onLeftClicked();
    }
  }

  public void onRightBtnClicked(View view) {
    logger.debug("onRightBtnClicked");
    if (listener != null) {
      // Returning true closes the dialog; false leaves it showing.
      if (listener.onRightClicked()) {
        dismissSelf();
      }
    } else {
      dismissSelf();
    }
  }

  public interface ConfirmListener {
    void onLeftClicked();

    boolean onRightClicked();
  }
}
