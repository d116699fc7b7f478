/*
 * Declares what the answer screen does on the presenter's behalf, tied to VideoAnswerPresenter
 * through BaseView. An instance reaches the presenter as an argument of startVideoCall, together
 * with the activity. Several methods take the matched user as superNai alongside the conversation
 * wrapper, so callers need both at hand.
 */
package com.evveren.android.mvp.videoanswer;

import android.view.SurfaceView;

import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.store.StoreTip;

/**
 * Call operations the presenter asks of the answer screen: preview, channel join, hang-up, invitation reply,
 * chat, gifts and reports.
 */
public interface VideoAnswerView extends BaseView<VideoAnswerPresenter> {
    void stopPreview();

    void hangUp();

    void setupRemoteVideo(SurfaceView surfaceView, OldUser superNai, RelationUserWrapper relationUser);

    void loadUserInfo();

    void sendGift(AppConfigInformation.Gift item, boolean useAsset, OldUser superNai, CombinedConversationWrapper conversation);

    void initConversation(CombinedConversationWrapper conversation, String peerId, String peerAvatar);

    /**
     * Takes the same conversation, peerId and peerAvatar as initConversation, plus an avatarId.
     */
    void joinCallChannel(CombinedConversationWrapper conversation, String peerId, String peerAvatar, String avatarId);

    void saveMatchedUser(OldUser superNai, CombinedConversationWrapper conversation);

    void sendGreeting(OldUser superNai, String userId);

    void sendChatMessage(String message);

    void subscribeStore(StoreTip tip, StoreChannel channel);

    void replyInvitation(boolean accept, CombinedConversationWrapper conversation);

    void loadConversationState();

    void reportUser(OldUser superNai, CombinedConversationWrapper conversation);

    void refreshAvatars();

    void queryCallStatus();

    void checkNetwork();

    void onNeedLogin();
}
