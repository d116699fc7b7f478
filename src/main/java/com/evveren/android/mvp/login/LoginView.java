/*
 * Callbacks the login presenter uses to report outcomes and policy availability. isStateSaved also
 * decides whether the policy dialog may dismiss.
 */
package com.evveren.android.mvp.login;

import com.evveren.android.mvp.common.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {
    void showLoginSuccess();

    boolean isStateSaved();

    void showLoginError();

    void showAccountError();

    void showLoginCanceled();

    void updatePolicyState(boolean confirmed);
}
