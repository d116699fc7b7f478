/*
 * Declares the calls that render the edit-profile screen, implemented by
 * EditProfileOmegleActivity. onSaveResult and onRequestFailed close out a save that showLoading
 * starts; in that activity, both dismiss the loading dialog.
 */
package com.evveren.android.mvp.editprofile;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;

/**
 * Render methods for edit profile screen
 */
public interface EditProfileView extends BaseView<EditProfileActions> {
    void showNameError();

    void showExitDialog();

    void showLoading();

    void hideLoading();

    void navigateBack();

    void showUserProfile(OldUser user, boolean nameEditing, boolean ageEditing);

    void setSaveEnabled(boolean isEnabled);

    void onSaveResult(boolean success);

    void showNameDisplay(OldUser user);

    void showUserDetails(OldUser user);

    void onRequestFailed();
}
