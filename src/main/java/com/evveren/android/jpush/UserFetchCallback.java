/*
 * Third step of the incoming video-call chain. Once the current user is fetched, it chooses
 * between fetching the app config to send a conversation event and opening the video answer
 * screen. The channel details come from the ConversationFetchCallback that created it.
 */
package com.evveren.android.jpush;

import android.app.Activity;

import com.evveren.android.CCApplication;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.videoanswer.VideoAnswerActivity;
import com.evveren.android.util.IntentNavigator;

class UserFetchCallback extends UserCallback.UserCallbackAdapter {
    final ConversationFetchCallback conversationCallback;
    final CombinedConversationWrapper wrapper;

    UserFetchCallback(ConversationFetchCallback conversationCallback,
                      CombinedConversationWrapper wrapper) {
        this.conversationCallback = conversationCallback;
        this.wrapper = wrapper;
    }

    @Override
    public void onFetched(OldUser user) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        // If IntentNavigator reports the current activity gone, the call is dropped without
        // opening a screen or sending an event.
        if (IntentNavigator.isActivityGone(activity)) {
            return;
        }

        // The config fetch happens only when the user's getIsPcGirl() is true and a
        // VideoAnswerActivity is already current. Otherwise a video answer screen opens from the
        // current activity.
        if (user.getIsPcGirl() && activity instanceof VideoAnswerActivity) {
            AppInformationWorker.getInstance().getAppConfigInformation(new ConfigFetchCallback(this, user));
        } else {
            IntentNavigator.openVideoAnswer(activity, wrapper, conversationCallback.channelKey,
                    conversationCallback.channelName, false, conversationCallback.acceptPath);
        }
    }
}
