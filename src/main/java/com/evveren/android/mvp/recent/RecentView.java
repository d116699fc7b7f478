/*
 * Calls the presenter makes on the recent screen: a full card list with a card user id to
 * reselect, appended pages and the coin count.
 */
package com.evveren.android.mvp.recent;

import com.evveren.android.data.RecentCardItem;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

public interface RecentView extends BaseView<RecentPresenter> {
    boolean isStateSaved();

    void showRecentCards(List<RecentCardItem> cardItemList, long selected);

    void appendCards(List<RecentCardItem> moreData);

    void showCoinCount(int coinCount);

}
