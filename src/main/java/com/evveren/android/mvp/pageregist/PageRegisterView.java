/*
 * Callbacks the registration screen exposes for avatar upload results, name errors, loading and
 * saved-state checks.
 */
package com.evveren.android.mvp.pageregist;

import com.evveren.android.mvp.common.BaseView;

public interface PageRegisterView extends BaseView<RegisterFragmentView> {

    void onUploadFailed();
    void onAvatarUploaded(String url);
    void showNameError();
    void hideLoading();
    void onNameSubmitted();

    boolean isStateSaved();
}
