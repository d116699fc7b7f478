/*
 * Declares the calls a chat message screen exposes: loading and refreshing conversations, paging
 * message history, sending and resending, polling start and stop, unread and typing counts, and
 * conversation actions such as mute, pin, delete, report and block. The interface holds no
 * behaviour of its own; each implementer decides what these calls do. Every method returns void
 * except isConversationEmpty, which returns a boolean, and findViewById, which returns a View.
 */
package com.evveren.android.mvp.chatmessage;

import android.view.View;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

/**
 * View contract for chat messages, declared as a BaseView of ChatMessagePresenter.
 */
public interface ChatMessageView extends BaseView<ChatMessagePresenter> {


    void loadConversations();

    void loadMessageHistory();

    void resendMessage();

    void deleteConversation();

    void markAsRead();

    void refreshConversations();

    void checkGenderPermission();

    void syncUnreadCount();

    void stopPolling();

    void startPolling();

    void openConversation(CombinedConversationWrapper conversation);

    void openConversationWithUser(CombinedConversationWrapper conversation, OldMatchUser matchUser);

    /**
     * Receives everything the details screen shows in one call: the conversation, the matched
     * user, the mute state, app configuration and the current user.
     */
    void openConversationDetails(CombinedConversationWrapper conversation,
                                 OldMatchUser matchUser,
                                 boolean muted,
                                 AppConfigInformation appConfig,
                                 OldUser user);

    void setConversationMuted(CombinedConversationWrapper conversation, boolean isMuted);

    /**
     * Delivers a batch of messages together with two flags that the implementer reads to place the
     * batch in the history.
     */
    void onMessagesLoaded(List<OldConversationMessage> messages, boolean isLatest, boolean isMostRecent);

    void sendMessage(OldConversationMessage message);

    boolean isConversationEmpty();

    /**
     * Takes the app configuration and the user, so the check can be made without a fresh fetch.
     */
    void checkUserPermission(AppConfigInformation appConfig, OldUser oldUser);

    void removeConversation(CombinedConversationWrapper conversation);

    void onUnreadCountChanged(int unreadCount);

    void onTypingStatusChanged(int typingCount);

    View findViewById(int resId);

    void pinConversation(CombinedConversationWrapper conversation);

    void showEmptyState();

    void setRefreshing(boolean isRefreshing);

    void onTabSelected(int position);

    void cancelRequests();

    void clearUnread();

    void setInputEnabled(boolean enabled);

    void hideKeyboard();

    void onNeedLogin();

    void reportUser();

    void blockUser();
}
