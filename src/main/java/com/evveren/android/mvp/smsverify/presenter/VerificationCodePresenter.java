package com.evveren.android.mvp.smsverify.presenter;

import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter contract whose request starts the send or check step.
 */
public interface VerificationCodePresenter extends LifecycleDelegate {
  void request();
}
