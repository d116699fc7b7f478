/*
 * Declares the card event contract: finished swipes with their direction, count changes, and the
 * card now on top.
 */
package com.evveren.android.mvp.nearby.swipe;

import com.evveren.android.data.NearbyCardUser;

public interface SwipeCardCallback<T> {
    public static interface SwipeListener
    {
        void onCardSwiped(NearbyCardUser user, int dir);

        void onCardCountChanged(int count);

        void onCardShown(NearbyCardUser user);
    }
}
