/*
 * Declares the presenter side of the media picker (attach a view, then load albums, recent media,
 * album contents or a further page) and the view callbacks a presenter drives to show loading,
 * results and errors.
 */
package com.evveren.android.mvp.photoselector.contract;

import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface MediaPickerContract {

    /**
     * The presenters shown skip loading or drop results while no view is attached.
     */
    void setView(MediaPickerView view);

    void loadAlbums();

    void loadRecentMedia(OldUser user);

    void loadMore();

    void loadAlbumMedia(Album album);

    interface MediaPickerView {

        void showMedia(List<MediaItem> items, String nextPageToken);

        void showAlbums(List<Album> albums);

        void showAlbumsLoading();

        void showError();

        void showLoading();

    }
}
