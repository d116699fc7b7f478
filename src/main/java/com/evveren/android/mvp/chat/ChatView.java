/*
 * Declares what the chat screen's view must offer to its ChatPresenter, through BaseView
 * parameterised with that presenter. The operations fall into groups: loading and paging
 * conversations and match users, opening or removing entries, showing lists of recent cards,
 * conversations, match users and nearby options, acting on a single conversation, and updating the
 * unread count and search mode. Only the signatures are given here. What each call triggers
 * depends on the implementing class.
 */
package com.evveren.android.mvp.chat;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RecentCardItem;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

/**
 * This extends BaseView, parameterised with ChatPresenter.
 */
public interface ChatView extends BaseView<ChatPresenter> {

  void loadConversations();

  void loadMatchUsers();

  /**
   * Boolean query, alongside loadMoreConversations, for deciding whether another page of
   * conversations can be requested.
   */
  boolean hasMoreConversations();

  void loadMoreConversations();

  void removeMatchUser(int pos, OldMatchUser user);

  void deleteMatchUser(int order, List<OldMatchUser> users, AppConfigInformation config);

  void openConversation(CombinedConversationWrapper item);

  void openMatchUser(OldMatchUser user);

  void showNearbyOptions(OldUser user, AppNearbyOptionInformation nearbyOptions);

  void showRecentCards(List<RecentCardItem> handledCardList);

  void showRecentCardsSince(List<RecentCardItem> handledCardList, long time);

  void showConversationList(List<CombinedConversationWrapper> conversations, OldUser user);

  void showMatchUsers(boolean isFirstOrder, List<OldMatchUser> matchUsers, AppConfigInformation config);

  boolean isStateSaved();

  void deleteConversation(CombinedConversationWrapper item);

  void reportConversation(CombinedConversationWrapper item);

  void pinConversation(CombinedConversationWrapper item);

  void muteConversation(CombinedConversationWrapper item);

  void markConversationRead(CombinedConversationWrapper item);

  void blockConversation(CombinedConversationWrapper item);

  void updateConversation(CombinedConversationWrapper item);

  void setUnreadCount(int totalUnreadCount);

  void refreshData();

  void clearSearch();

  void setSearchMode(boolean isSearchMode);

}
