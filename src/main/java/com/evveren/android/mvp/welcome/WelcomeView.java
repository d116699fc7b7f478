/*
 * Callbacks through which the presenter reports the outcome of automatic login.
 */
package com.evveren.android.mvp.welcome;

import com.evveren.android.mvp.common.BaseView;

/**
 * Functionality of splash screen
 */
public interface WelcomeView extends BaseView<WelcomePresenter> {

    void onAutoLoginSuccess();

    void onAutoLoginFailure();
}
