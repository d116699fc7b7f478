/*
 * Declares the render calls for a photo-editing profile screen, paired with EditPhotoActions
 * through BaseView. It covers the same save, exit and profile display calls as the edit-profile
 * view, plus photo grid, picker, preview, upload and editability controls.
 */
package com.evveren.android.mvp.editprofile;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface EditPhotoView extends BaseView<EditPhotoActions> {
    void showNameError();

    void showExitDialog();

    void showLoading();

    void hideLoading();

    void navigateBack();

    void showUserProfile(OldUser user, boolean nameEditing, boolean ageEditing);

    void showPhotoPreview(MediaItem item, int position, List<MediaItem> photoMediaItems);

    void setSaveEnabled(boolean isEnabled);

    void onSaveResult(boolean success);

    void showPhotos(List<MediaItem> fields);

    void showNameDisplay(OldUser user);

    void showPhotoPicker();

    void showUploadedPhotos(List<MediaItem> localPhotos);

    void showUserDetails(OldUser user);

    void showAvatarUrl(String url);

    void showEmptyState();

    void hidePhotoPicker();

    /**
     * The only query in this interface; every other method renders something and returns nothing.
     */
    List<MediaItem> getSelectedPhotos();

    void hidePhotoGrid();

    void showAddPhotoButton();

    void hideAddPhotoButton();

    void setPhotoGridVisible(boolean show);

    void setEditable(boolean isEditable);

    void refreshPhotoList();

    void setUploading(boolean isUploading);
}
