/*
 * Contract between a photo grid and its owner: photo lists go in, the ordered list comes out, and
 * the callback reports changes, add-cell taps with the free slot count, and lone-photo taps.
 */
package com.evveren.android.mvp.editprofile.PhotoGrids;

import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface PhotoGridView {

    void setCallback(PhotoGridCallback callback);

    void setPhotos(List<MediaItem> photos);

    void appendPhotos(List<MediaItem> photos);

    void replacePhotos(List<MediaItem> photos);

    void addPhoto(MediaItem photo);

    List<MediaItem> getPhotoList();

    interface PhotoGridCallback {
        void onPhotosChanged();

        void onAddClick(int gridSize);

        void onSingleItemClick();

    }


}
