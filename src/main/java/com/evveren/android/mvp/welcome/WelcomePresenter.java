package com.evveren.android.mvp.welcome;

import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter for the splash screen's auto-login.
 */
public interface WelcomePresenter extends LifecycleDelegate {

    /**
     * Reports to the view through onAutoLoginSuccess or onAutoLoginFailure.
     */
    void checkAutoLogin();

}
