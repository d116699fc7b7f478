/*
 * Offers a trial choice with confirm and cancel actions. Each action notifies the optional
 * TrialListener, logs a VIP_FULL_INFO_GUIDE analytics event with a result of yes or no, and then
 * dismisses. When a lifecycle controller is set, it is paused after the view is created and
 * resumed when the view is destroyed.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class PrimeTrialDialog extends BaseDialogFragment {

  private TrialListener trialListener;

  public interface TrialListener {
    void onCancel();
    void onConfirm();
  }

  CustomTextView mTitle;
  private MessageView lifecycleController;
  private ChatFragmentView dialogPresenter;

  @Override
  public void onDestroyView() {
    // Resumes the lifecycle controller before the base view teardown. This pairs with the pause
    // in onViewCreated.
    if (lifecycleController != null) {
      lifecycleController.resumeMatch();
    }
    super.onDestroyView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_prime_trial;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (lifecycleController != null) {
      lifecycleController.pause();
    }
  }

  /**
   * Listener first, then analytics, then dismissInternal, so the listener runs while the dialog is
   * still showing.
   */
  public void onTrialCancelClick() {
    if (trialListener != null) {
      trialListener.onCancel();
    }
    // Cancel and confirm send the same event key and differ only in the result value, no versus
    // yes.
    FacebookAnalytics.getInstance().trackEventWithKeyValue(
        "VIP_FULL_INFO_GUIDE",
        "result",
        "no"
    );
    dismissInternal();
  }

  public void onTrialConfirmClick() {
    if (trialListener != null) {
      trialListener.onConfirm();
    }
    FacebookAnalytics.getInstance().trackEventWithKeyValue(
        "VIP_FULL_INFO_GUIDE",
        "result",
        "yes"
    );
    dismissInternal();
  }

  @Override
  protected boolean canDismiss() {
    // dismissal is allowed when no dialogPresenter is set.
    return dialogPresenter != null && dialogPresenter.isSavingState();
  }
}
