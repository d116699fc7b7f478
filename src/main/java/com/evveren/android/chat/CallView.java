/*
 * Declares the callbacks a chat screen receives while matching and calling: filter toggles, match
 * start, stop and leave, paying to unlock, limit, rebuy, server-busy and filter dialogs, reports,
 * gifts, text messages, and the opening and closing of voice or video conversations.
 * PcGirlStateBehavior pushes onUserChanged into it and UserBanBehavior pushes onRefreshBanView.
 * Most callbacks hand over the current OldUser together with a VoiceOption or
 * AppConfigInformation, so each call carries the state the implementer is to draw.
 */
package com.evveren.android.chat;

import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.MatchScore;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.vipstore.VipStatusInfo;

/**
 * Typed through BaseView with ChatPresenter as its parameter. ChatHostView extends this, so hosts
 * implement all of it.
 */
public interface CallView extends BaseView<ChatPresenter> {

    /**
     * Each of the three filters has its own select and unselect call; nothing in this interface
     * ties one filter's state to another's.
     */
    void unselectGirlFilter();

    void selectGirlFilter();

    void selectBoyFilter();

    void unselectBoyFilter();

    void selectLgbtqFilter();

    void unselectLgbtqFilter();

    void onScrollIn();

    void onScrollOut();

    /**
     * Takes a long slot alongside the avatar URL and the match to attach to that slot.
     */
    void attachToMatchUserView(long slot, String avatarUrl, OldMatch match);

    /**
     * PcGirlStateBehavior.handle calls this with its user each time it handles an event while that
     * user is set.
     */
    void onUserChanged(OldUser user);

    void onGemsNotEnough();

    void onMatchRequestFailed();

    void pause();

    void onAgoraPermissionReady();

    void onPayForUnlockStart();

    void onPayForUnlockSuccess(OldUser user);

    void onPayForUnlockDone();

    void onSubmit();

    void onQuit();

    void onHideDetail();

    void onPageSelected(int position);

    /**
     * onMatchStartFinished and onMatchStartSuccess take the same four arguments, so an implementer
     * tells them apart only by which one is called.
     */
    void onMatchStartFinished(OldUser lastUser, AppConfigInformation appConfigInformation, VoiceOption option, VipStatusInfo vipStatusInfo);

    void onGetMatchDataRefreshed(OldUser user);

    void onGetMatchDataWithMatchFailed(OldUser user);

    void onGetMatchDataFinished();

    void onGetMatchDataFailed(OldUser currentUser);

    void onMatchStartSuccess(OldUser lastUser, AppConfigInformation appConfigInformation, VoiceOption option, VipStatusInfo vipStatusInfo);

    void showLimitDialog(OldUser user, VoiceOption option, AppConfigInformation appConfigInformation);

    void onMatchOptionUpdated(OldUser currentUser, VoiceOption option);

    void onMatchOptionReady(OldUser currentUser, VoiceOption option);

    void onVoiceOptionLoaded(VoiceOption option, OldUser currentUser);

    void onRebuyMatchLoaded(RebuyMatchGem rebuyMatchGem);

    void showRebuyDialog(RebuyMatchGem rebuyMatchGem, AppConfigInformation appConfigInformation, OldUser oldUser);

    void showServerBusyDialog(VoiceOption voiceOption, OldUser oldUser);

    void showFilterDialog(OldUser user, VoiceOption option, AppConfigInformation appConfigInformation);

    void reportUser(OtherUserWrapper otherUserWrapper);

    void onConfigOptionReady(AppConfigInformation appConfigInformation, OldUser user, VoiceOption voiceOption);

    void onRejectedVoiceCall();

    void onRejectedVideoCall();

    void onGiftReceived(AppConfigInformation.Gift gift, boolean isMe);

    void onReporting();

    void onReportFinished();

    void focusChatInput();

    /**
     * The only query in this interface; every other method returns void.
     */
    boolean isMatchActive();

    void onNetworkChanged(int quality);

    void onReceiveAddFriendRequest();

    void onReceiveLikeMatched();

    void onMatchTip(String tip);

    void onAppearReaction(boolean byMe, String receivedIdentifier);

    void onReceiveTextMessage(String message, String translation);

    void showMatchControls();

    /**
     * Opening hands over the request id, room id and token; the accepted video call and voice
     * answer below add autoAccept to that same set.
     */
    void onConversationOpened(CombinedConversationWrapper wrapper, String requestId, String roomId, String token);

    void onConversationClosed(CombinedConversationWrapper wrapper, String reportType, String comment, String requestId);

    void onAcceptedVideoCall(CombinedConversationWrapper wrapper, String requestId, String roomId, String token, boolean autoAccept);

    void onVoiceAnswerAccepted(CombinedConversationWrapper wrapper, String requestId, String roomId, String token, boolean autoAccept);

    void showUnlockDialog(AppConfigInformation appConfigInformation);

    void updateAdVisibility(boolean visible, OldUser user);

    /**
     * UserBanBehavior.handle calls this only when both its config and its user are non-null, so
     * the user may carry a banned type just written by a ban message.
     */
    void onRefreshBanView(AppConfigInformation appConfigInformation, OldUser user);

    void onMatchStopped(boolean toStarPrepareState, boolean changeTabPage, VoiceOption option, OldUser currentUser);

    void onMatchHidden(boolean static_, OldUser currentUser);

    void onMatchFailed(OldMatch match, OldUser currentUser, VoiceOption option);

    void onMeLeave(OldMatch match, OldUser currentUser, VoiceOption option, boolean showPrime, AppConfigInformation appConfigInformation);

    void onMatchUserLeave(OldMatch match, OldUser currentUser, VoiceOption option, boolean isMainPage, boolean isMatchSuccess, AppConfigInformation appConfigInformation);

    void updateSoundLevel(int volumeLevel);

    void onMatchAccepted(OldMatch match);

    void onMatchReceived(OldMatch match, OldUser currentUser, VipStatusInfo vipStatusInfo);

    void onVoiceOptionChanged(VoiceOption option, OldUser user);

    /**
     * Confirmed and cancelled both carry isSelectedYoutube, which onVoiceOptionChanged does not.
     */
    void onVoiceOptionConfirmed(VoiceOption option, OldUser user, boolean isSelectedYoutube);

    void onVoiceOptionCancelled(VoiceOption option, OldUser user, boolean isSelectedYoutube);

    /**
     * isOtherUser tells whose score currentScore is, the same match being passed either way.
     */
    void onCurrentMatchScore(OldMatch match, boolean isOtherUser, MatchScore currentScore);
}
