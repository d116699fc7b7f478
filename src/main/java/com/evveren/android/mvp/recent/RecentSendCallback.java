/*
 * First step of sending from a recent card: it receives the conversation lookup that sendMessage
 * starts. An existing conversation is sent as a common message. Otherwise, if the screen is still
 * attached, the match user is fetched and MatchCheckCallback continues the chain, reading this
 * object's fields.
 */
package com.evveren.android.mvp.recent;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.RecentCardItem;

class RecentSendCallback extends FetchListener.LoggingFetchListener<CombinedConversationWrapper> {

  final long cardUserId;
  final RecentPresenterImpl presenter;
  /**
   * The int send type from sendMessage: later steps fall back to a super message when it is
   * positive and to the store otherwise.
   */
  final int type;
  final RecentCardItem item;

  RecentSendCallback(RecentPresenterImpl presenter, RecentCardItem item, long targetUid,
      int type) {
    this.presenter = presenter;
    this.item = item;
    this.cardUserId = targetUid;
    this.type = type;
  }

  @Override
  public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
    presenter.sendCommonMessage(item);
  }

  @Override
  public void onError(String errorMessage) {
    if (presenter.isDetached()) {
      return;
    }
    MatchUserWorker.getInstance()
        .getMatchUser(cardUserId,
            new MatchCheckCallback(this));
  }
}
