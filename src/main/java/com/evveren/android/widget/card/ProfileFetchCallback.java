/*
 * Links the current-user fetch started by bindPopCard to the recent-media fetch. Once the current
 * user arrives, it asks InstagramSync for recent media for the card user's uid and hands the
 * result to a new InsMediaFetchCallback. It keeps the holder and listener so the later callbacks
 * can reach them.
 */
package com.evveren.android.widget.card;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.InstagramSync;
import com.evveren.android.data.OldUser;

class ProfileFetchCallback extends UserCallback.UserCallbackAdapter {
    final CardViewHolder cardViewHolder;
    final CardViewHolder.CardActionListener actionListener;

    ProfileFetchCallback(CardViewHolder cardViewHolder, CardViewHolder.CardActionListener actionListener) {
        this.cardViewHolder = cardViewHolder;
        this.actionListener = actionListener;
    }

    @Override
    public void onFetched(final OldUser user) {
        // The fetched current user travels with the request and into InsMediaFetchCallback; the
        // uid comes from the holder's user field as it stands when this fetch completes.
        InstagramSync.getRecentInsMedia(user, this.cardViewHolder.user.getUid(), null, new InsMediaFetchCallback(this, user));
    }
}
