package com.evveren.android.mvp.smsverify.presenter;

import com.evveren.android.data.SecurityCodeInfo;
import com.evveren.android.mvp.common.ActivityHost;

/**
 * View contract: showState displays a state with a string resource, and showSecurityCode receives
 * the info once a code is sent.
 */
public interface VerificationCodeView extends ActivityHost<VerificationCodePresenter> {

  void showState(VerificationCodePagePresenter.VerifyState loading, int resMessage);

  void showSecurityCode(SecurityCodeInfo info);
}
