/*
 * Second step of the incoming video-call chain. It keeps the call's accept path, channel key and
 * channel name while the caller's conversation is fetched. When the wrapper arrives, it asks
 * LoginManager for the current user and hands itself and the wrapper to UserFetchCallback.
 */
package com.evveren.android.jpush;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;

class ConversationFetchCallback extends FetchListener.LoggingFetchListener<CombinedConversationWrapper> {
  final String acceptPath;
  final String channelKey;
  final String channelName;

  ConversationFetchCallback(PushMessageHandler.DefaultCallDispatcher dispatcher,
                            String acceptPath, String channelKey, String channelName) {
    this.acceptPath = acceptPath;
    this.channelKey = channelKey;
    this.channelName = channelName;
  }

  @Override
  public void onFetched(CombinedConversationWrapper wrapper) {
   LoginManager.getInstance().fetchCurrentUser(new UserFetchCallback(this, wrapper));
  }
}
