/*
 * Last step of the incoming video-call chain: when the app configuration arrives, it passes that
 * config, the conversation wrapper held by UserFetchCallback, the fetched user and the accept path
 * held by ConversationFetchCallback to MatchMessageSender.sendConversationEvent1033.
 */
package com.evveren.android.jpush;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;

class ConfigFetchCallback implements FetchListener<AppConfigInformation> {
    final UserFetchCallback userCallback;
    final OldUser user;

    ConfigFetchCallback(UserFetchCallback userCallback, OldUser user) {
        this.userCallback = userCallback;
        this.user = user;
    }

    @Override
    public void onFetched(AppConfigInformation data) {
        MatchMessageSender.sendConversationEvent1033(data, userCallback.wrapper, user,
                userCallback.conversationCallback.acceptPath);
    }

    @Override
    public void onError(String errorMessage) {

    }
}
