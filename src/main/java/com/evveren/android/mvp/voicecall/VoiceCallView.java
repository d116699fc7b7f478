/*
 * Lists the actions a presenter can ask of the voice call screen: call control through request,
 * start, accept, cancel, end and leaving the channel, sending chat messages and gifts within a
 * conversation, refreshing the duration and user state, and handling errors, store updates and a
 * required login.
 */
package com.evveren.android.mvp.voicecall;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.store.StoreTip;

/**
 * Extends BaseView parameterised with VoiceCallPresenter, which ties this contract to that presenter type.
 */
public interface VoiceCallView extends BaseView<VoiceCallPresenter> {

    void refreshDuration(int count);
    void leaveChannel();
    void leaveChannelAndClose();
    void sendMessage(CombinedConversationWrapper conversationWrapper,
                     String message);
    void sendGift(AppConfigInformation.Gift gift, boolean free, OldUser user, CombinedConversationWrapper conversationWrapper);

    void startCall(OldUser user, CombinedConversationWrapper conversationWrapper);
    /**
     * Unlike startCall and acceptCall, requestCall identifies the call by a match id string rather
     * than a conversation wrapper.
     */
    void requestCall(OldUser user, String matchId);
    void handleError(String errorMessage);

    void handleStoreUpdate(StoreTip storeTip, StoreChannel channel);

    void cancelCall();

    void acceptCall(OldUser user, CombinedConversationWrapper conversationWrapper);

    void endCall();

    void onNeedLogin();

    void refreshUserState();
}
