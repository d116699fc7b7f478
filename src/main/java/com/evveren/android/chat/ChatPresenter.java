/*
 * Declares the presenter side of the chat screen as a set of event entry points: the call
 * lifecycle from prepare and init through ringing, connected, paused, resumed and end, match join
 * and leave, message actions, conversation opening and closing, UI state changes and voice
 * selection. It extends LifecycleDelegate, and CallView is typed with it through BaseView. A few
 * queries hand state back to callers: readiness, mute, loading and call activity flags, plus the
 * current match and user.
 */
package com.evveren.android.chat;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.LifecycleDelegate;

import io.agora.rtc.IRtcEngineEventHandler;

public interface ChatPresenter extends LifecycleDelegate {

    /**
     * Four flags a caller can poll between events, each a plain boolean query.
     */
    boolean isReady();

    boolean isMuted();

    boolean isLoading();

    boolean isCallActive();

    /**
     * The interface does not enforce any order among these call lifecycle steps; sequencing them
     * is left to the caller.
     */
    void onPrepare();

    void onCallInit();

    void onCallRinging();

    void onCallCancelled();

    void onCallConnected();

    void onCallClosed();

    void onCallPaused();

    void onCallResumed();

    void onCallEnd();

    void onQuit();

    void onEnabledChanged(boolean enabled);

    void onSwitchChanged(boolean isFrontCamera);

    void onNetworkChanged(boolean available);

    /**
     * Takes the Agora engine's AudioVolumeInfo array as it is, plus an int scale.
     */
    void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] info, int scale);

    void onKeyEvent(String key);

    void onTitleChanged(String title);

    void onDurationChanged(long duration);

    void onBack();

    void onRefresh();

    void onMuteToggled();

    void onResume();

    void onRetry();

    void onClear();

    void onSubmit();

    /** The stored option has loaded at the page's first start: it is shown as it is, not saved. */
    void onOptionReady();

    /**
     * onMatchJoined and onMatchLeft share pkSize, tag, targetTag and channel; only the fourth
     * parameter differs, isNewMatch on join and notify on leave.
     */
    void onMatchJoined(
        long pkSize,
        String tag,
        String targetTag,
        boolean isNewMatch,
        String channel
    );

    void onMatchLeft(
        long pkSize,
        String tag,
        String targetTag,
        boolean notify,
        String channel
    );

    void onSpeakerToggled();

    void onTimerTick(long duration);

    void onFinish();

    void onDismiss();

    void onStopMatch();

    void onHide();

    void onReset();

    void onRecordStart();

    void onRecordStop();

    void onGiftRequested();

    void onCountChanged(int count);

    void onMessageSent(OldMatchMessage message);

    void onMessageRead(OldMatchMessage message);

    void onMessagePinned(OldMatchMessage message);

    void onMessageDeleted(OldMatchMessage message);

    void onMessageEdited(OldMatchMessage message);

    void onMessageRetry(OldMatchMessage message);

    void onMessageReceived(OldMatchMessage message);

    void onMessageHighlighted(OldMatchMessage message);

    /**
     * The three-string and four-string overloads of onConversationOpened and onConversationClosed
     * are picked by argument count, and an implementer must provide all four.
     */
    void onConversationOpened(
        CombinedConversationWrapper conversation,
        String targetConversation,
        String targetMatch
    );

    void onConversationOpened(
        CombinedConversationWrapper conversation,
        String target,
        String channel,
        String chatTing
    );

    void onConversationClosed(
        CombinedConversationWrapper conversation,
        String targetConversation,
        String targetMatch
    );

    void onConversationClosed(
        CombinedConversationWrapper conversation,
        String target,
        String channel,
        String chatTing
    );

    void onTextChanged(String text);

    void onFocusChanged(boolean focused);

    void onLoadingChanged(boolean enabled);

    void onVisibilityChanged(boolean muted);

    void onAttach();

    void onSearch(String query);

    void onExpand();

    void onCollapse();

    void onShowDetail();

    void onHideDetail();

    void onViewHidden();

    void onPermissionReady();

    void refreshMatchData();

    void onMatchUpdated(OldMatch match);

    /**
     * Overloads the single-argument onMatchUpdated with an isNewMatch flag; both forms must be
     * implemented.
     */
    void onMatchUpdated(OldMatch match, boolean isNewMatch);

    void onVoiceSelected(VoiceOption option, OldUser user, boolean another);

    void onNoticeShown(String notice);

    void onLinkClicked(String url);

    void onAddressChanged(String address);

    /**
     * getMatch and getUser expose the presenter's current match and user to callers.
     */
    OldMatch getMatch();

    OldUser getUser();

    /**
     * Same signature as pause() in MatchChatView and CallView, so one method satisfies all
     * three in a shared implementer.
     */
    void pause();
}
