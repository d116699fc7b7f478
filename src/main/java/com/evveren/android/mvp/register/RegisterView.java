/*
 * Callbacks through which the register presenter reports name, age, avatar and registration
 * outcomes to its screen, plus a saved-state query that the avatar dialogs use.
 */
package com.evveren.android.mvp.register;

import com.evveren.android.mvp.common.BaseView;

public interface RegisterView extends BaseView<RegisterPresenter> {

  void onNameInvalid();

  void showAvatarConfirmDialog();

  void onRegisterFailed();

  void onAgeInvalid();

  void onRegisterSuccess();

  void onNameValid();

  void showAvatar(String box);

  void onLoadingChanged(boolean visible);

  void onAvatarUploadFailed();

  boolean isStateSaved();
}
