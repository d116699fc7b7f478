/*
 * Declares what a photo-editing screen can be told to do, on top of LifecycleDelegate. It covers
 * showing or dismissing the photo picker and crop screen, reporting errors, counts and loading
 * state, and rendering photo lists and profile fields such as height, avatar URL, nickname,
 * birthday and description.
 */
package com.evveren.android.mvp.editprofile;

import com.evveren.android.mvp.common.LifecycleDelegate;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface EditPhotoActions extends LifecycleDelegate {
    void showPhotoPicker();

    void showErrorMessage(String s);

    void showPhotoCount(int count);

    void showCropScreen();

    void dismissPhotoPicker();

    void refreshPhotos();

    void clearPhotos();

    void showPhotoList(List<MediaItem> photoList);

    void setLoading(boolean isLoading);

    void setPhotoEditable(boolean isEditable);

    void showHeight(String heightDisplay);

    void showAvatarUrl(String url);

    void showNickname(String nickname);

    void showBirthday(String age);

    void showDescription(String description);

    void showEmptyState();
}
