/*
 * Receives the recent-media result for an opening pop card, fills the gallery and then opens the
 * card; on error it hides the gallery and opens the card anyway. It reaches the holder through the
 * ProfileFetchCallback that created it, and keeps the fetched user for the avatar sent with photo
 * taps.
 */
package com.evveren.android.widget.card;

import android.view.View;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetRecentInsMediaResponse;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

class InsMediaFetchCallback implements FetchListener<GetRecentInsMediaResponse> {
    final ProfileFetchCallback profileCallback;
    final OldUser user;
    InsMediaFetchCallback(ProfileFetchCallback profileFetchCallback, OldUser u) {
        profileCallback = profileFetchCallback;
        user = u;
    }

    @Override
    public void onFetched(GetRecentInsMediaResponse result) {
        // The click listener and the adapter get the same list, so a clicked position indexes the
        // item that is shown; the adapter also gets the holder's current card user.
        final List<MediaItem> mediaList = result.getMediaList();
        profileCallback.cardViewHolder.mPhotoGallery.setOnItemClickListener(new MediaItemClickListener(this, mediaList));
        profileCallback.cardViewHolder.photoAdapter.setItems(mediaList, profileCallback.cardViewHolder.user);

        profileCallback.cardViewHolder.mPhotoGallery.setVisibility(View.VISIBLE);
        profileCallback.cardViewHolder.showPopCard(true);
    }

    /**
     * Both outcomes end in showPopCard(true), so a failed fetch still opens the card, only without
     * a gallery.
     */
    @Override
    public void onError(String message) {
        profileCallback.cardViewHolder.mPhotoGallery.setVisibility(View.GONE);
        profileCallback.cardViewHolder.showPopCard(true);
    }
}
