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
 * Typed through BaseView with CallView as its parameter. ChatHostView extends this, so hosts
 * implement all of it.
 */
public interface ChatPresenter extends BaseView<CallView> {

    void showVoiceOptions(AppConfigInformation appConfig, OldUser currentUser, VoiceOption option);

    void updateUserVoiceOption(OldUser currentUser, VoiceOption option, AppConfigInformation appConfig);

    void onUserChanged(OldUser user);

    void showVipVoiceOptions(OldUser currentUser, AppConfigInformation appConfig, VoiceOption voiceOption, VipStatusInfo vipStatus);

    void updateVipVoiceOptions(OldUser currentUser, AppConfigInformation appConfig, VoiceOption voiceOption, VipStatusInfo vipStatus);

    void onCurrentUserUpdated(OldUser currentUser);

    void onStayStatusChanged(int stayStatus);

    void onVoiceOptionChanged(VoiceOption voiceOption, OldUser currentUser);

    void onPageSelected(int position);

    void showVipMatch(OldMatch match, OldUser currentUser, VipStatusInfo vipStatusInfo);

    void showUser(OldUser user);

    void refreshUser(OldUser user);

    void showOtherUser(OtherUserWrapper otherUser);

    void showUserDetail(OldUser user);

    void onMatchSizeChanged(long matchSize, String lastActionType, OldMatch match);

    void showMatchState(boolean isMatch, String view);

    void showMatch(OldMatch match);

    /**
     * Each of the three showMatchUser overloads must be implemented. The six-argument form takes
     * isMale then isMatch, two booleans in a row that the compiler cannot tell apart.
     */
    void showMatchUser(OldMatch match, OldUser currentUser, VoiceOption option);

    void showMatchUser(OldMatch match, OldUser currentUser, VoiceOption option, boolean isVideo, AppConfigInformation appConfig);

    void showMatchUser(OldMatch match, OldUser currentUser, VoiceOption voiceOption, boolean isMale, boolean isMatch, AppConfigInformation appConfig);

    void setSourceTab(String sourceTab, String lastActionType);

    void onMatchChanged(OldMatch match, boolean callStart, MatchScore matchScore);

    void showUserVoiceOption(OldUser user, VoiceOption option);

    void showUserVoiceOption(OldUser user, VoiceOption option, AppConfigInformation appConfig);

    void onMatchStart();

    void onMatchTimeout();

    void onMatchCancel();

    void onMatchEnd();

    /**
     * openConversation and closeConversation take identical arguments, and each also has a form
     * with a trailing isVideoChat flag. All four are independent methods.
     */
    void openConversation(CombinedConversationWrapper conversations, String targetMatch, String source, String source2);

    void closeConversation(CombinedConversationWrapper conversations, String targetMatch, String source, String source2);

    void openConversation(CombinedConversationWrapper conversations, String targetMatch, String source, String source2, boolean isVideoChat);

    void closeConversation(CombinedConversationWrapper conversations, String targetMatch, String source, String source2, boolean isVideoChat);

    void onFreeUserChanged(boolean isFemale, OldUser freeUser);

    void deselectVoiceOption(VoiceOption voiceOption, OldUser user);

    /**
     * Separate from the three-argument form, which takes the user, then the option, then the
     * config.
     */
    void updateUserVoiceOption(OldUser foreignUser, VoiceOption voiceOption);

    void onAppConfigChanged(AppConfigInformation appConfig);

    void onUrlOpen(String url);

    void onPageStart();

    void onCallStart();

    void onCallEndRequest();

    void onSkip();

    void onJoin();

    void onLeave();

    void onMatchRestart();

    boolean isPageVisible();

    void selectVoiceOption(VoiceOption voiceOption, OldUser user, boolean isOpen);

    void onChatTick();

    void onShow();

    void onReload();

    void onPurchaseShow();

    void onHideView();

    void onPanelRefresh();

    void onViewDestroyed();

    void onMatchDetached();

    void onRecordToggle();

    void onGiftShow();

    void onGiftHide();

    void showGift(AppConfigInformation.Gift gift, boolean show);

    void onUserBanned(AppConfigInformation appConfig, OldUser currentUser);

    void loadPage(int page);

    void onVoiceOptionShow();

    void showRebuyGem(RebuyMatchGem rebuyGem);

    void showRebuyGem(RebuyMatchGem rebuyGem, AppConfigInformation appConfig, OldUser currentUser);

    void onDenyChanged(boolean isDeny, OldUser foreignUser);

    void showVoiceSwitch(boolean isOpen, boolean animate, VoiceOption voiceOption, OldUser user);

    void selectVoiceOption(VoiceOption voiceOption, OldUser user);

    void deselectVoiceOption(VoiceOption voiceOption, OldUser user, boolean isOpen);

    /**
     * Matches pause() in MatchChatView and CallView, so an implementer of several of these needs
     * only one.
     */
    void pause();
}
