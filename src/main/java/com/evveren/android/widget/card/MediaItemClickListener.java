/*
 * Routes taps on the pop card's media gallery to the card's action listener: early positions open
 * the photo, later ones ask for more info. The holder, listener and fetched user are all reached
 * through the InsMediaFetchCallback chain.
 */
package com.evveren.android.widget.card;

import android.view.View;
import android.widget.AdapterView;

import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.widget.swipecard.swipe.SwipeConfig;

import java.util.List;

class MediaItemClickListener implements AdapterView.OnItemClickListener {
    final InsMediaFetchCallback insCallback;
    final List mediaList;
    MediaItemClickListener(InsMediaFetchCallback insMediaFetchCallback, List<MediaItem> list) {
        insCallback = insMediaFetchCallback;
        mediaList = list;
    }

    /**
     * Taps do nothing for online users or when no listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 只有离线类型的人才显示
        if (!insCallback.profileCallback.cardViewHolder.user.isOnline()) {
            if (insCallback.profileCallback.actionListener != null) {
                // A tap counts as a photo while position+1 is below SwipeConfig.rotationAngle, and
                // from there on becomes onMoreInfo for the card user. The photo call passes the
                // whole list, the position, the card user's first name and the fetched user's mini
                // avatar.
                if (position + 1 < SwipeConfig.rotationAngle) {
                    insCallback.profileCallback.actionListener.onPhotoClick(
                            mediaList,
                            position,
                            insCallback.profileCallback.cardViewHolder.user.getFirstName(),
                            insCallback.user.getMiniAvatar()
                    );
                } else {
                    insCallback.profileCallback.actionListener.onMoreInfo(insCallback.profileCallback.cardViewHolder.user);
                }

            }

        }
    }

}
