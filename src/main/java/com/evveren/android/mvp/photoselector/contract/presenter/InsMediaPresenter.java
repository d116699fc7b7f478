/*
 * Pages through a user's recent Instagram media through InstagramSync and pushes each page to the
 * attached view. loadRecentMedia stores the user and sends the stored page token. Its result
 * replaces the token and the hasNext flag, so the next loadMore continues with the same user from
 * the new token. Album requests do nothing here.
 */
package com.evveren.android.mvp.photoselector.contract.presenter;

import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.InstagramSync;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetRecentInsMediaResponse;
import com.evveren.android.mvp.photoselector.contract.MediaPickerContract;
import com.evveren.android.mvp.photoselector.entity.Album;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

/**
 * Instagram media presenter
 */

public class InsMediaPresenter implements MediaPickerContract {

    private MediaPickerView view;
    /**
     * Starts null and is sent as is on the first request; each successful response replaces it.
     */
    private String nextPageToken;
    private boolean hasNext;
    private OldUser user;

    @Override
    public void setView(MediaPickerView view) {
        this.view = view;
    }

    @Override
    public void loadAlbums() {

    }

    @Override
    public void loadRecentMedia(OldUser user) {
        // With no view attached nothing is requested and the user is not stored, so a later
        // loadMore has no user to page with.
        if (view == null) {
            return;
        }
        view.showLoading();

        this.user = user;
        InstagramSync.getRecentInsMedia(user, user.getUid(), nextPageToken, new FetchListener<GetRecentInsMediaResponse>() {
            @Override
            public void onFetched(GetRecentInsMediaResponse result) {
                // The view may be detached with setView(null) while the request is in flight; the
                // result is then dropped.
                if (view == null) {
                    return;
                }
                nextPageToken = result.getNextPageToken();
                hasNext = result.isHasNext();
                List<MediaItem> items = result.getMediaList();
                // The view always receives an empty token, because paging state stays in this
                // presenter and loadMore uses it.
                String token = "";
                view.showMedia(items, token);
            }

            @Override
            public void onError(String errorMsg) {
                if (view == null) {
                    return;
                }
                view.showError();
            }
        });
    }

    @Override
    public void loadMore() {
        if (view == null) {
            return;
        }
        // Example: hasNext true with a token present loads the next page. hasNext false, or a null
        // or empty token, stops paging.
        boolean needLoad = hasNext && !TextUtils.isEmpty(nextPageToken);
        if (!needLoad) {
            return;
        }

        // The user is only set by an earlier successful start of loadRecentMedia.
        if (user != null) {
            loadRecentMedia(user);
        }

    }

    @Override
    public void loadAlbumMedia(Album album) {

    }
}
