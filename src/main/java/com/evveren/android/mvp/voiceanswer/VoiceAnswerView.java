/*
 * Screen operations driven by the voice call presenter: caller info, each call state from showing
 * the call through timeout, rejection, answer and finish to closing, chat messages, gift results
 * and a volume level. VoiceAnswerPresenterImpl calls each of these only after its isFinished
 * check, so none is called once its destroy has cleared the view.
 */
package com.evveren.android.mvp.voiceanswer;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.store.StoreTip;

public interface VoiceAnswerView extends BaseView<VoiceAnswerPresenter> {
    void showCall(OldUser user, CombinedConversationWrapper conversation);
    void showCallTimeout();
    void showCallRejected();
    void showChatStarted();
    void showCallAnswered();
    void showSentMessage(OldUser user, String message);
    void showFinished(String durationText);
    void closeCall();
    void onNeedLogin();
    void updateVolume(int volumeLevel);
    void showUserInfo(OldUser user, CombinedConversationWrapper conversation);
    void showGiftSent(AppConfigInformation.Gift gift, boolean result, OldUser user, CombinedConversationWrapper conversation);
    void showIncomingMessage(CombinedConversationWrapper conversation, String body);
    void showSendGiftResult(StoreTip processed, StoreChannel channel);
}
