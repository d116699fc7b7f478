/*
 * Actions RecentActivity asks of its presenter: reporting with a reason, card selection and
 * change, sending with the shown coin count, and paging, plus lifecycle calls.
 */
package com.evveren.android.mvp.recent;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface RecentPresenter extends LifecycleDelegate {

    void reportUser(NearbyCardUser cardUser, String reason);

    void selectCard(RecentCardItem selectedCard);

    void sendMessage(RecentCardItem cardItem, int coinCount);

    void onCardChanged(RecentCardItem selectedCard);

    /**
     * RecentActivity always passes true and ignores the result.
     */
    boolean loadMore(boolean keepLoading);
}
